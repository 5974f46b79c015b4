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

/**
 * Holds encoders keyed by the record class they serialize, built once at class load.
 */
public abstract class TransportMappings {
    public static final j0 TRANSFORMERS;

    static {
        HashMap hashMap = new HashMap();
        HashMap hashMap2 = new HashMap();
        ObjectEncoder fallbackEncoder = DefaultEncoders.FALLBACK;
        hashMap.put(TransportMappings.class, MappingsEncoder.INSTANCE);
        // Each put is paired with a remove from the second map, so no class sits in both maps.
        // Here the second map stays empty.
        hashMap2.remove(TransportMappings.class);
        hashMap.put(ClientRecord.class, ClientRecordEncoder.INSTANCE);
        hashMap2.remove(ClientRecord.class);
        hashMap.put(WindowRecord.class, WindowRecordEncoder.INSTANCE);
        hashMap2.remove(WindowRecord.class);
        hashMap.put(SourceRecord.class, SourceRecordEncoder.INSTANCE);
        hashMap2.remove(SourceRecord.class);
        hashMap.put(DroppedRecord.class, DroppedRecordEncoder.INSTANCE);
        hashMap2.remove(DroppedRecord.class);
        hashMap.put(GlobalRecord.class, GlobalRecordEncoder.INSTANCE);
        hashMap2.remove(GlobalRecord.class);
        hashMap.put(StorageRecord.class, StorageRecordEncoder.INSTANCE);
        hashMap2.remove(StorageRecord.class);
        // Both maps are copied, so the built value shares neither local map.
        TRANSFORMERS = new j0(new HashMap(hashMap), 5, new HashMap(hashMap2), fallbackEncoder);
    }
}
