// Stands for one of the transport runtime's client-metrics log record classes; only its class is used.
package logrecords;

public final class SourceRecord {
}
