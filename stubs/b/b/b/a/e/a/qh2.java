// Stand-in for the ads SDK's client (shortened to b.b.b.a.e.a.qh2): j is its instance, f its flags.
package b.b.b.a.e.a;

public class qh2 {
    public static final qh2 j = new qh2();
    public final v f = new v();
}
