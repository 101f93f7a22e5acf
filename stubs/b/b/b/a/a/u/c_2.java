// Stand-in for the ads SDK's initialization listener (shortened to b.b.b.a.a.u.c_2).
package b.b.b.a.a.u;

public interface c_2 {
}
