// Stands for the dependency-injection instance factory: b holds the one instance it provides.
package c;

public final class a_2 {
    public final Object b;

    public a_2(Object b) {
        this.b = b;
    }
}
