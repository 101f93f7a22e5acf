// Stand-in for the ads SDK's adapter creator (shortened to b.b.b.a.e.a.sa).
package b.b.b.a.e.a;

public class sa {
}
