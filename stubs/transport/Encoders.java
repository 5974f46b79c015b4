// Stands for the transport runtime's generated encoders, one per record class that TransportMappings maps.
package transport;

import encoders.ObjectEncoder;

/**
 * Empty bodies: unlike the generated encoders, which write each field of their record, these stubs
 * encode nothing.
 */
final class MappingsEncoder implements ObjectEncoder {
    static final MappingsEncoder INSTANCE = new MappingsEncoder();
}

final class ClientRecordEncoder implements ObjectEncoder {
    static final ClientRecordEncoder INSTANCE = new ClientRecordEncoder();
}

final class WindowRecordEncoder implements ObjectEncoder {
    static final WindowRecordEncoder INSTANCE = new WindowRecordEncoder();
}

final class SourceRecordEncoder implements ObjectEncoder {
    static final SourceRecordEncoder INSTANCE = new SourceRecordEncoder();
}

final class DroppedRecordEncoder implements ObjectEncoder {
    static final DroppedRecordEncoder INSTANCE = new DroppedRecordEncoder();
}

final class GlobalRecordEncoder implements ObjectEncoder {
    static final GlobalRecordEncoder INSTANCE = new GlobalRecordEncoder();
}

final class StorageRecordEncoder implements ObjectEncoder {
    static final StorageRecordEncoder INSTANCE = new StorageRecordEncoder();
}
