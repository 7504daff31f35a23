/*
 * Flattens a Blind into an Android Parcel and rebuilds it, using Parceler's IdentityCollection so
 * each object is written once per record. write emits an identity int, then the channel list, the
 * string list, the scalar fields and the general channel, and hands each Channel to
 * Channel$$Parcelable. read consumes the same values in the same order. writeToParcel and the
 * CREATOR each start a fresh identity map, so identities only mean something within one top-level
 * record. Any change to the field order must be made in both write and read.
 */
package com.sydedex.came.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps one Blind so it can travel in Intents and Bundles as a Parcelable, and gives it back
 * through getParcel.
 */
public class Blind$$Parcelable implements Parcelable, ParcelWrapper<Blind> {
    private Blind blind$$0;
    /**
     * Android finds this public static CREATOR field by name when unparcelling, so it must keep
     * this name and these modifiers.
     */
    public static final BlindParcelCreator CREATOR = new BlindParcelCreator();

    public Blind$$Parcelable(Blind blind) {
        this.blind$$0 = blind;
    }

    @Override
    public int describeContents() {
        // No file descriptors or other special objects are written, so no content flags are
        // reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        IdentityCollection identityMap = new IdentityCollection();
        write(this.blind$$0, parcel, flags, identityMap);
    }

    public static void write(Blind blind, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey returns -1 for a Blind not yet seen in this record. Otherwise only its identity
        // int is written, and read resolves that int to the instance it has already rebuilt.
        int identity = identityMap.getKey(blind);
        if(identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(blind));
            Iterator iterator;
            if(blind.getChannelList() == null) {
                // -1 marks a null list, distinct from an empty list written as 0; read turns -1
                // back into null.
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(blind.getChannelList().size());
                iterator = blind.getChannelList().iterator();

                while(iterator.hasNext()) {
                    Channel channel = (Channel)iterator.next();
                    Channel$$Parcelable.write(channel, parcel, flags, identityMap);
                }
            }

            if(blind.getChannels() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(blind.getChannels().size());
                iterator = blind.getChannels().iterator();

                while(iterator.hasNext()) {
                    String value = (String)iterator.next();
                    parcel.writeString(value);
                }
            }

            parcel.writeString(blind.getMacId());
            // Booleans go out as 1 or 0, and read treats only 1 as true.
            parcel.writeInt(blind.isP2Checked()?1:0);
            parcel.writeString(blind.getName());
            // If the general channel is the same object as an entry in channelList, this call
            // writes only its identity int, and read returns that same Channel instance. Example:
            // with channels A and B in the list and B also as general channel, B's name and image
            // are written once inside the list, and only B's identity int follows here.
            Channel$$Parcelable.write(blind.getGeneralChannel(), parcel, flags, identityMap);
            parcel.writeString(blind.getGeneralChannelName());
            parcel.writeInt(blind.isFavChecked()?1:0);
        }

    }

    @Override
    public Blind getParcel() {
        return this.blind$$0;
    }

    public static Blind read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if(identityMap.containsKey(identity)) {
            if(identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (Blind)identityMap.get(identity);
            }
        } else {
            // The slot is reserved and then filled with the new, still empty Blind before any
            // nested read, so a later record carrying this identity resolves to this instance. A
            // slot that is still only reserved when it is referenced raises the loop error above.
            int reservation = identityMap.reserve();
            Blind blind = new Blind();
            identityMap.put(reservation, blind);
            ArrayList channelList;
            int channelCount = parcel.readInt();
            int i;
            if(channelCount < 0) {
                channelList = null;
            } else {
                channelList = new ArrayList(channelCount);

                for(i = 0; i < channelCount; ++i) {
                    channelList.add(Channel$$Parcelable.read(parcel, identityMap));
                }
            }

            blind.setChannelList(channelList);
            ArrayList channels;
            int channelNameCount = parcel.readInt();
            int j;
            if(channelNameCount < 0) {
                channels = null;
            } else {
                channels = new ArrayList(channelNameCount);

                for(j = 0; j < channelNameCount; ++j) {
                    channels.add(parcel.readString());
                }
            }

            blind.setChannels(channels);
            blind.setMacId(parcel.readString());
            blind.setP2Checked(parcel.readInt() == 1);
            blind.setName(parcel.readString());
            blind.setGeneralChannel(Channel$$Parcelable.read(parcel, identityMap));
            blind.setGeneralChannelName(parcel.readString());
            blind.setFavChecked(parcel.readInt() == 1);
            return blind;
        }
    }

    public static final class BlindParcelCreator implements Parcelable.Creator<Blind$$Parcelable> {
        public BlindParcelCreator() {
        }

        @Override
        public Blind$$Parcelable createFromParcel(Parcel parcel) {
            return new Blind$$Parcelable(Blind$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Blind$$Parcelable[] newArray(int size) {
            return new Blind$$Parcelable[size];
        }
    }
}
