// Stand-in for the billing client library: the acknowledge listener.
package f0;

/** Acknowledge listener. It has no callbacks: an acknowledge outcome is only logged. */
public interface b_2 {
}
