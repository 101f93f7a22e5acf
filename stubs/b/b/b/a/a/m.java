// Stand-in for the ads SDK's request configuration (shortened to b.b.b.a.a.m): -1 leaves a field unset.
package b.b.b.a.a;

public class m {
    public int a = -1, b = -1;
}
