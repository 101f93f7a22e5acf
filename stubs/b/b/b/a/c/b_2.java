// Stand-in for the ads SDK's object wrapper (shortened to b.b.b.a.c.b_2).
package b.b.b.a.c;

public class b_2<T> {
    public final T a;

    public b_2(T object) {
        a = object;
    }
}
