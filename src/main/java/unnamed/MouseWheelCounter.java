/*
 * Accumulates mouse wheel rotation from AWT events and hands the total out on demand, and also
 * holds a static routine that draws a menu list. mouseWheelMoved first passes each event through
 * the client callbacks and adds its rotation only when the returned event is not consumed.
 * getWidth and getScaledWidth return the total and reset it to zero, so each movement is reported
 * once. Reads and writes of the counter are synchronized on this instance because AWT delivers
 * events on its own thread, and the add, attach, bind, remove, detach and unbind methods register
 * or unregister this object as a wheel listener on a component.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

final public class MouseWheelCounter implements Sized, MouseWheelListener {
   /**
    * Draws the menu box at the store's position and then its rows, highlighting the one under the
    * pointer. It then marks the box area dirty and, if a selected entry has a submenu, draws that
    * submenu through drawSubMenu.
    */
   public static void drawList(MenuEntryStore store) {
      // Get the x and y positions of the menu store
      int x = 1699925617 * store.x;
      int y = -1983324149 * store.y;
      
      int scrollBarColour = -702237668;
      Viewport.fillRectangle(x, y, store.width * -46345949, 758988865 * store.height, scrollBarColour);

      // A titled menu gets a 16 pixel title strip, and its body frame starts 18 pixels below the
      // top and is 19 pixels shorter than the box.
      if (store.hasTitle) {
        // Draw the title bar and its text
         Viewport.fillRectangle(1 + x, 1 + y, store.width * -46345949 - 2, 16, 0);
         Viewport.drawRectangle(x + 1, 18 + y, -46345949 * store.width - 2, 758988865 * store.height - 19, 0);
         TextRenderer.drawText(FontRegistry.font, NumberSuffixes.titleText, x + 3, 14 + y, scrollBarColour, -1);
      } else {
         Viewport.drawRectangle(1 + x, 1 + y, -46345949 * store.width - 2, 758988865 * store.height - 2, 0);
      }

      int mouseX = -817960703 * MouseInput.mouseX;
      int mouseY = MouseInput.mouseY;

      for (int i = 0; i < -212704113 * store.entryCount; i++) {
         // Rows sit 15 pixels apart with the last index at the top: with 3 entries, i = 0 gets
         // rowY = y + 44 and i = 2 gets rowY = y + 14, each shifted 17 down when a title is shown.
         int rowY = 14 + y + 15 * (store.entryCount * -212704113 - 1 - i);
         if (store.hasTitle) {
            rowY += 17;
         }
         int textColour = 16777215;
         // The pointer counts as over a row when it is strictly inside the box horizontally and
         // strictly between rowY - 13 and rowY + 3 vertically.
         if (mouseX > x && (mouseX < x + store.width * -46345949 && mouseY > rowY - 13) && mouseY < 3 + rowY) {
            textColour = 1587925404;
         }

         // && binds tighter than ||, so the selected row is always highlighted, while the hovered
         // row is highlighted only when it has a submenu.
         if (i == store.selectedIndex * -2053121033 || i == store.hoverIndex * 440763903 && null != store.subMenus[i]) {
            Viewport.fillRectangle(2 + x, rowY - 12, -46345949 * store.width - 4, 15, 707210220);
         }

         TextRenderer.drawText(FontRegistry.font, store.getEntryText(i, -663505207), 3 + x, rowY, textColour, 0);
         if (null != store.subMenus[i]) {
            TextRenderer.drawMarker(FontRegistry.font, 1654277199, x + store.width * -46345949 - 10, rowY, 16777215);
         }
      }

     ScreenRegions.markDirty(store.x * 1699925617, -1983324149 * store.y, store.width * -46345949, store.height * 758988865, -612040176);
      if (store.selectedIndex * -2053121033 != -1 && store.subMenus[-2053121033 * store.selectedIndex] != null) {
         MenuEntryStore.drawSubMenu(store.subMenus[-2053121033 * store.selectedIndex], -1739110244);
      }
   }
   
   /**
    * Running rotation total kept in scaled form; readers multiply it by a constant before
    * returning it and clear it on each read.
    */
   int wheelRotation = 0;

   void addListener(Component component) {
      component.addMouseWheelListener(this);
   }

   void addListenerChecked(Component component, byte b) {
      try {
         component.addMouseWheelListener(this);
	 } catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrap(runtimeexception, "ab.af(" + ')');
	 }
   }

   @Override
   public synchronized int getScaledWidth(short s) {
      try {
         int integer = -2125995235 * wheelRotation;
         wheelRotation = 0;
         return integer;
      } catch(RuntimeException runtimeexception) {
         throw ErrorWrapper.wrap(runtimeexception, "ab.at(" + ')');
      }
   }

   @Override
   synchronized public void mouseWheelMoved(MouseWheelEvent mouseWheelEvent) {
      // The callbacks may consume or replace the event, so the returned event, not the original,
      // decides whether rotation is counted.
      MouseWheelEvent handledEvent = GameClient.clientInstance.getCallbacks().mouseWheelMoved(mouseWheelEvent);
      if (!handledEvent.isConsumed()) {
	 MouseWheelEvent unconsumedEvent = handledEvent;
	 MouseWheelCounter counter = this;
	 try {
	    counter.wheelRotation += unconsumedEvent.getWheelRotation() * 2053240629;
	 } catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrap(runtimeexception, "ab.mouseWheelMoved(" + ')');
         }
      }
   }

   MouseWheelCounter() {}

   void attachListener(Component component) {
      component.addMouseWheelListener(this);
   }

   void removeListenerChecked(Component component, int i) {
      try {
         component.removeMouseWheelListener(this);
      } catch (RuntimeException runtimeexception) {
         throw ErrorWrapper.wrap(runtimeexception, "ab.aw(" + ')');
      }
   }

   void detachListener(Component component) {
      component.removeMouseWheelListener(this);
   }

   void unbindListener(Component component) {
      component.removeMouseWheelListener(this);
   }

   void bindListener(Component component) {
      component.addMouseWheelListener(this);
   }

   void removeListener(Component component) {
      component.removeMouseWheelListener(this);
   }

   @Override
   public synchronized int getWidth() {
      // Read and reset happen in one synchronized call, so a wheel event arriving between them
      // cannot be lost.
      int integer = wheelRotation * -2125995235;
      wheelRotation = 0;
      return integer;
   }
}
