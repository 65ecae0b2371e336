/*
 * Job that attaches to a parent in its constructor and stores the outcome of walking up the parent
 * chain in k. The walk follows handles of type m and asks each job in turn for s(). s() then
 * returns that stored flag, and t() always returns true.
 */
package kotlinx.coroutines;

public class y0_2 extends e1_2 {
    public final boolean k;

    public y0_2(w0_2 parent) {
        super(true);
        z(parent);
        l_2 handle = v();
        // Only an m handle starts the walk. Any other handle, including null, leaves k false, as
        // does reaching a job whose handle is not an m.
        z0_2 node = handle instanceof m ? (m) handle : null;
        boolean result = false;
        if (node != null) {
            e1_2 job = node.s();
            // Walks up the parent chain until a job answers s() with true.
            while (true) {
                if (job.s()) {
                    result = true;
                    break;
                }
                l_2 nextHandle = job.v();
                z0_2 nextNode = nextHandle instanceof m ? (m) nextHandle : null;
                if (nextNode == null) {
                    break;
                }
                job = nextNode.s();
            }
        }
        this.k = result;
    }

    @Override
    public final boolean s() {
        return k;
    }

    @Override
    public final boolean t() {
        return true;
    }
}
