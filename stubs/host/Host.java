// Stand-in for the host program that loads the client: it opens a window, puts the client in it
// and prints each event the client posts, with its fields, on standard output.
package host;

import java.awt.Frame;
import java.awt.event.MouseWheelEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.Field;

import net.runelite.api.hooks.Callbacks;
import unnamed.client;

public class Host implements Callbacks {

	public static void main(String[] args) {
		Frame frame = new Frame("unnamed");
		client game = new client();
		game.callbacks = new Host();
		frame.add(game);
		frame.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent event) {
				System.exit(0);
			}
		});
		game.init();
		frame.pack();
		frame.setVisible(true);
		game.start();
	}

	/** The event's class and the values of its fields. */
	static String describe(Object event) {
		StringBuilder text = new StringBuilder(event.getClass().getSimpleName()).append(" {");
		for (Field field : event.getClass().getDeclaredFields()) {
			if (!java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
				try {
					field.setAccessible(true);
					text.append(' ').append(field.getName()).append('=').append(field.get(event));
				} catch (ReflectiveOperationException | RuntimeException e) {
					text.append(' ').append(field.getName()).append("=?");
				}
			}
		}
		return text.append(" } ").append(event).toString();
	}

	@Override
	public void post(Object event) {
		System.out.println("event " + describe(event));
	}

	/** This host has no tick of its own, so a deferred event is printed when it comes. */
	@Override
	public void postDeferred(Object event) {
		System.out.println("event (deferred) " + describe(event));
	}

	@Override
	public void openUrl(String url) {
		System.out.println("openUrl " + url);
	}

	/** No host handler takes the wheel: the client gets every event. */
	@Override
	public MouseWheelEvent mouseWheelMoved(MouseWheelEvent event) {
		return event;
	}

	@Override
	public void drawAboveOverheads() {
		// This host draws no overlays.
	}
}
