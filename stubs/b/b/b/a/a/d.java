// Stand-in for the ads SDK's ad request (shortened to b.b.b.a.a.d) and its builder a_2.
package b.b.b.a.a;

public class d {
    public d(a_2 builder, Object unused) {
    }

    public static class a_2 {
    }
}
