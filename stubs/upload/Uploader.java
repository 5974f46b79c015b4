// Stands for the transport runtime's Uploader; TransportRuntime only holds it.
package upload;

public class Uploader {
}
