/*
 * Builds the encoder table for the log record types once, when the class loads, by mapping each
 * record class to its encoder in the object-encoder map. The j0 stored in TRANSFORMERS receives
 * copies of both maps, the number 5 and DefaultEncoders.FALLBACK.
 */
package transport;

import androidx.appcompat.app.j0;

import java.util.HashMap;

import encoderdefaults.DefaultEncoders;
import encoders.ObjectEncoder;
import logrecords.ClientRecord;
import logrecords.DroppedRecord;
import logrecords.GlobalRecord;
import logrecords.SourceRecord;
import logrecords.StorageRecord;
import logrecords.WindowRecord;

public abstract class TransportMappings {
    public static final j0 TRANSFORMERS;

    static {
        HashMap objectEncoders = new HashMap();
        HashMap valueEncoders = new HashMap();
        ObjectEncoder fallbackEncoder = DefaultEncoders.FALLBACK;
        objectEncoders.put(TransportMappings.class, MappingsEncoder.INSTANCE);
        // Each put is paired with a remove from valueEncoders, so a class is registered in one map
        // only; here valueEncoders stays empty.
        valueEncoders.remove(TransportMappings.class);
        objectEncoders.put(ClientRecord.class, ClientRecordEncoder.INSTANCE);
        valueEncoders.remove(ClientRecord.class);
        objectEncoders.put(WindowRecord.class, WindowRecordEncoder.INSTANCE);
        valueEncoders.remove(WindowRecord.class);
        objectEncoders.put(SourceRecord.class, SourceRecordEncoder.INSTANCE);
        valueEncoders.remove(SourceRecord.class);
        objectEncoders.put(DroppedRecord.class, DroppedRecordEncoder.INSTANCE);
        valueEncoders.remove(DroppedRecord.class);
        objectEncoders.put(GlobalRecord.class, GlobalRecordEncoder.INSTANCE);
        valueEncoders.remove(GlobalRecord.class);
        objectEncoders.put(StorageRecord.class, StorageRecordEncoder.INSTANCE);
        valueEncoders.remove(StorageRecord.class);
        TRANSFORMERS = new j0(new HashMap(objectEncoders), 5, new HashMap(valueEncoders), fallbackEncoder);
    }
}
