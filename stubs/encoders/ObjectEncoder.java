// Stands for the encoders library's ObjectEncoder: writes one object type.
package encoders;

public interface ObjectEncoder {
}
