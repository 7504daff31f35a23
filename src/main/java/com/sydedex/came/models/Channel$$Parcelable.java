/*
 * Parcels a Channel as an identity int followed, the first time it appears in a record, by its
 * name and selected image, and rebuilds it in the same order. Blind$$Parcelable calls write and
 * read directly with its own identity map, so a channel shared within one Blind record is emitted
 * only once. writeToParcel and the CREATOR start a fresh map when a Channel is parcelled on its
 * own.
 */
package com.sydedex.came.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Channel$$Parcelable implements Parcelable, ParcelWrapper<Channel> {
    private Channel channel$$0;
    public static final ChannelParcelCreator CREATOR = new ChannelParcelCreator();

    public Channel$$Parcelable(Channel channel) {
        this.channel$$0 = channel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        IdentityCollection identityMap = new IdentityCollection();
        write(this.channel$$0, parcel, flags, identityMap);
    }

    public static void write(Channel channel, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(channel);
        if(identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(channel));
            // name is read straight from the package-private field. read passes this string to the
            // constructor, so the name must stay first after the identity int.
            parcel.writeString(channel.name);
            parcel.writeInt(channel.getSelectedImage());
        }

    }

    @Override
    public Channel getParcel() {
        return this.channel$$0;
    }

    public static Channel read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if(identityMap.containsKey(identity)) {
            if(identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (Channel)identityMap.get(identity);
            }
        } else {
            // The name is read before the instance exists because Channel has only a one-argument
            // constructor, so the slot stays reserved until put fills it. The image is then set
            // through its setter.
            int reservation = identityMap.reserve();
            Channel channel = new Channel(parcel.readString());
            identityMap.put(reservation, channel);
            channel.setSelectedImage(parcel.readInt());
            return channel;
        }
    }

    public static final class ChannelParcelCreator implements Parcelable.Creator<Channel$$Parcelable> {
        public ChannelParcelCreator() {
        }

        @Override
        public Channel$$Parcelable createFromParcel(Parcel parcel) {
            return new Channel$$Parcelable(Channel$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Channel$$Parcelable[] newArray(int size) {
            return new Channel$$Parcelable[size];
        }
    }
}
