/*
 * Draws one layer of a RenderBuffer2 through GlState.drawLayer. It returns early when the layer is
 * zero, the buffer's count is zero or it has no layers; otherwise it picks the slice by band and
 * computed index.
 */
package unnamed;

class ActorActionMap {
    public static void drawWithLayer(RenderBuffer2 buffer, int x, int y, int width, int height, int offsetX, int offsetY, int layer, int step) {
        if (buffer == null) {
            buffer.release(x);
        } else {
            if (layer == 0 || (buffer.count * -2034820323 == 0) || (buffer.layers == null)) {
                return;
            }

            int layerIndex = RenderBuffer2.computeIndex(buffer, step, layer, (byte) 0x4c);
            int bands = buffer.lookup(layer, 1999877734);
            GlState.drawLayer(x, y, offsetX, offsetY, width, height, buffer.layers[bands - 1][layerIndex], buffer.count * -2034820323, true);
        }
    }
}
