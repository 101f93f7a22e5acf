// Stand-in for the ads SDK's initialization status (shortened to b.b.b.a.e.a.ek2).
package b.b.b.a.e.a;

public class ek2 {
    public ek2(zj2 manager) {
    }
}
