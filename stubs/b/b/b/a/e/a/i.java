// Stand-in for the ads SDK's feature flag (shortened to b.b.b.a.e.a.i): a flag with its value.
package b.b.b.a.e.a;

public class i<T> {
    final T value;

    public i(T value) {
        this.value = value;
    }
}
