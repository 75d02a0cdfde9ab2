package unnamed;

import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class FirstRunCheck {
    public static boolean isFirstRun() throws RecordStoreException, IOException {
        try {
            // Without create, a missing store throws RecordStoreException. Any other record store
            // error in this open is also treated as a first run.
            RecordStore rs = RecordStore.openRecordStore("FMETER", false);
            rs.closeRecordStore();
            return false;
        }
        catch(RecordStoreException rse) {
            // the store does not exist yet: create it so later runs find it
            RecordStore.openRecordStore("FMETER", true);
            return true;
        }
    }
}
