/*
 * Looks up objects by integer key through four accessors, and offers a helper that puts a
 * ClientState into Phases.DEFAULT.
 */
package unnamed;

public interface ObjectSource {

    static void initState(ClientState state) {
        if (state == null) {
            state.reset();
        }
        state.state = Phases.DEFAULT;
    }

    Object getObject(int i);

    Object getObjectAlt(int i);

    Object getObjectByte(int i, byte b);

    Object getObjectCopy(int i);
}
