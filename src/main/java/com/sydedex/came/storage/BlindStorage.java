/*
 * Persists the list of Blind objects with Java serialization in a private app file and reads it
 * back. loadBlinds deserializes the list, then rebuilds Channel objects from the stored channel
 * names so each blind's general channel and channel list match those names. saveBlinds empties any
 * readable file and rewrites the whole list.
 */
package com.sydedex.came.storage;

import android.content.Context;

import com.sydedex.came.models.Blind;
import com.sydedex.came.models.Channel;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

public class BlindStorage {
    public static List<Blind> loadBlinds(Context context) {
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        List<Blind> blindList = null;
        try {
            // A missing file throws FileNotFoundException, caught below as an IOException, so the
            // method returns null.
            fis = context.openFileInput("blindfile.txt");

            ois = new ObjectInputStream(fis);
            blindList = (List<Blind>) ois.readObject();

            for (int k = 0; k < blindList.size(); k++) {
                Blind blind = blindList.get(k);

                // An empty general channel name keeps whatever general channel the blind already
                // holds.
                if (blind.getGeneralChannelName().length() > 0) {
                    Channel generalChannel = new Channel(blind.getGeneralChannelName());
                    if (!generalChannel.equals(blind.getGeneralChannel())) {
                        blind.setGeneralChannel(generalChannel);
                    }
                }

                // Adds a Channel for each stored name unless an equal one, by Channel.equals, is
                // already in the channel list.
                for (int i = 0; i < blind.getChannels().size(); i++) {
                    Channel channel = new Channel(blind.getChannels().get(i));
                    if (!blind.getChannelList().contains(channel)) {
                        blind.getChannelList().add(channel);
                    }
                }
            }

            ois.close();
            fis.close();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        finally {
            // Releases the file on the error paths too; after a successful read it is closed
            // already.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Returning from finally gives null when reading failed, and also discards any
            // unchecked exception thrown above.
            return blindList;
        }
    }

    public static void saveBlinds(Context context, List<Blind> blindList) {
        // A full load runs only to test whether the file holds a readable list.
        if (loadBlinds(context) != null) {
            clearBlindsFile(context);
        }

        writeBlinds(context, blindList);
    }

    /**
     * Leaves a zero-length file, which loadBlinds fails to read and answers with null.
     */
    public static void clearBlindsFile(Context context) {
        try {
            FileOutputStream fos = context.openFileOutput("blindfile.txt", Context.MODE_PRIVATE);
            fos.write("".getBytes());
            fos.close();
        }
        catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void writeBlinds(Context context, List<Blind> blindList) {
        try {
            FileOutputStream fos = context.openFileOutput("blindfile.txt", Context.MODE_PRIVATE);
            ObjectOutputStream os = new ObjectOutputStream(fos);
            // Writes the whole list as one object; an element that is not Serializable makes this
            // throw, and that is only printed.
            os.writeObject(blindList);
            os.close();
            fos.close();
        }
        catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }
}
