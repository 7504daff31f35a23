/*
 * Checks that a two-home list keeps its names, module id, flags, channels and icon indexes through
 * a BlindStorage save and load, and through a Parceler wrap and Parcel round trip. It also checks
 * that a missing or cleared file loads as null, and the string format of CommandCodes. homes()
 * builds the fixture and assertHomes checks each field set there, including that the flags left
 * unset stay false.
 */
package com.sydedex.came.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Parcel;
import android.os.Parcelable;

import com.sydedex.came.TestHomes;
import com.sydedex.came.models.Blind;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StorageRulesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static List<Blind> homes() {
        Blind beach = TestHomes.home("Beach house", "A1B2C3", "Living room", "Kitchen");
        // Distinct icon values, 5 and 4, so a field lost or swapped on the way shows up as a wrong
        // number.
        beach.getChannelList().get(1).setSelectedImage(5);
        beach.getGeneralChannel().setSelectedImage(4);
        beach.setP2Checked(true);
        List<Blind> homes = new ArrayList<>();
        homes.add(beach);
        Blind office = TestHomes.home("Office", "D4E5F6");
        office.setFavChecked(true);
        homes.add(office);
        return homes;
    }

    private static void assertHomes(List<Blind> homes) {
        assertEquals(2, homes.size());
        Blind beach = homes.get(0);
        assertEquals("Beach house", beach.getName());
        assertEquals("A1B2C3", beach.getMacId());
        assertTrue(beach.isP2Checked() && !beach.isFavChecked());
        assertEquals(2, beach.getChannelList().size());
        assertEquals("Kitchen", beach.getChannels().get(1));
        assertEquals(5, beach.getChannelList().get(1).getSelectedImage());
        assertEquals("General", beach.getGeneralChannel().getName());
        assertEquals(4, beach.getGeneralChannel().getSelectedImage());
        assertTrue(homes.get(1).isFavChecked() && !homes.get(1).isP2Checked());
    }

    @Test
    public void blindsSurviveASaveAndLoad() {
        BlindStorage.saveBlinds(app, homes());
        assertHomes(BlindStorage.loadBlinds(app));
        // A second load must give the same list, so loading neither consumes nor alters the file.
        assertHomes(BlindStorage.loadBlinds(app));
    }

    @Test
    public void aMissingOrEmptyFileLoadsAsNull() {
        // A fresh app has no file yet.
        assertNull(BlindStorage.loadBlinds(app));
        BlindStorage.saveBlinds(app, homes());
        BlindStorage.clearBlindsFile(app);
        assertNull(BlindStorage.loadBlinds(app));
    }

    @Test
    public void aListOfHomesSurvivesParcelling() {
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(Parcels.wrap(homes()), 0);
        // Rewinds to the start so the parcelable just written is read back.
        parcel.setDataPosition(0);
        Parcelable read = parcel.readParcelable(getClass().getClassLoader());
        List<Blind> copy = Parcels.unwrap(read);
        parcel.recycle();
        assertHomes(copy);
    }

    @Test
    public void commandsAreTheCodeBetweenZAndTheAction() {
        // Commands are z, a three-digit channel code, then a two-letter action; the poll is r000.
        assertEquals("r000", CommandCodes.defaultCode());
        assertEquals("z001up", CommandCodes.upCommand("001"));
        assertEquals("z001dw", CommandCodes.downCommand("001"));
        assertEquals("z001st", CommandCodes.stopCommand("001"));
        assertEquals("z000vt", CommandCodes.ventCommand("000"));
        assertEquals("z012p2", CommandCodes.p2Command("012"));
    }
}
