package unnamed;

/**
 * The title screen's login box: the name and password fields, input components edited through
 * the client's KeyboardHandler, the status line and the login button. A click on a field or Tab
 * moves the focus; Enter or the button logs in. The password shows as stars. The fields leave Tab
 * and Enter (client key codes 80 and 84) to the box.
 */
public class LoginBox {

	static final ComponentNode name = field(12);

	static final ComponentNode password = field(20);

	static boolean opened;

	static ComponentNode field(int maxLength) {
		ComponentNode node = new ComponentNode();
		node.makeInputField();
		MapLoader loader = ComponentNode.getLoader(node, (byte) 0);
		// Gives key 84 (Enter) slot type 0 in the field, which leaves that key for tick to handle
		// as a login.
		loader.pathFinder.slotTypes[84] = 0;
		loader.buffer.setMaxLength(maxLength);
		return node;
	}

	static String text(ComponentNode field) {
		return field.getBuffer(0).textBuffer.getText();
	}

	/** The box's corner: under the logo, in the middle of the title. */
	static int left(int originX) {
		return originX + 382 - TitleAssets.box.width / 2;
	}

	/** Takes the clicks and the keys the fields leave: focus changes and the login. */
	static void tick(int originX) {
		// Runs once, on the first tick. It sets the fonts, fills in the remembered name, and
		// focuses the password when a name is already there.
		if (!opened) {
			opened = true;
			name.getBuffer(0).applyStyle(SpriteUtil.plainFont);
			password.getBuffer(0).applyStyle(SpriteUtil.plainFont);
			String remembered = SettingsHolder.preferences.getRememberedUsername();
			name.getBuffer(0).setText(remembered == null ? "" : remembered);
			client.keyboard.setFocus(text(name).isEmpty() ? name : password);
		}
		int x = left(originX);
		if (InputState.click == 1) {
			int clickX = InputState.clickX - x;
			// 171 is the box's top, the same y that draw uses.
			int clickY = InputState.clickY - 171;
			// The field hit boxes are 220 by 20 at x 110 in the box, matching drawField's
			// rectangles (top = baseline - 14, so 48 to 68 and 78 to 98).
			if (clickX >= 110 && clickX < 330 && clickY >= 48 && clickY < 68) {
				client.keyboard.setFocus(name);
			} else if (clickX >= 110 && clickX < 330 && clickY >= 78 && clickY < 98) {
				client.keyboard.setFocus(password);
			} else if (Math.abs(InputState.clickX - originX - 382) < TitleAssets.button.width / 2 && clickY >= buttonTop() && clickY < buttonTop() + TitleAssets.button.height) {
				submit();
			}
		}
		// Only keys the focused field did not consume reach here.
		for (int key : client.keyHandler.unconsumed) {
			if (key == 80) {
				client.keyboard.setFocus(client.keyboard.getFocus(0) == name ? password : name);
			} else if (key == 84) {
				submit();
			}
		}
	}

	/**
	 * The button's top relative to the box, leaving 12 below it.
	 */
	static int buttonTop() {
		return TitleAssets.box.height - TitleAssets.button.height - 12;
	}

	/** Logs in once loading has finished and no login is under way. */
	static void submit() {
		// A non-null connection means a login is already running, so repeated Enter presses start
		// only one.
		if (GameConnection.current == null && client.gameState * 1412765109 == 20) {
			GameConnection.login(text(name), text(password));
		}
	}

	/** The box over the title: the status line, both fields with a blinking caret in the focused one, the button. */
	static void draw(int originX) {
		int x = left(originX);
		TitleAssets.box.draw(x, 171);
		TitleAssets.button.draw(originX + 382 - TitleAssets.button.width / 2, 171 + buttonTop());
		Font font = SpriteUtil.plainFont;
		// A set statusText replaces the prompt; null brings the prompt back.
		String status = GameState.statusText == null ? Strings.loginPromptText : GameState.statusText;
		font.drawTextBasic(status, x, 171 + 12, TitleAssets.box.width, 20, 0xffff00, 0, 1, 1, 0);
		drawField(font, Strings.usernameLabel, text(name), name, x, 171 + 62);
		// Only the stars are drawn, so drawField places the caret against the masked text.
		drawField(font, Strings.passwordLabel, SeedProvider.maskText(text(password), (byte) 0), password, x, 171 + 92);
		font.drawTextBasic(Strings.loginButtonText, originX + 382 - TitleAssets.button.width / 2, 171 + buttonTop(), TitleAssets.button.width,
				TitleAssets.button.height, 0xffffff, 0, 1, 1, 0);
	}

	static void drawField(Font font, String label, String shown, ComponentNode field, int x, int baseline) {
		TextRenderer.drawText(font, label, x + 20, baseline, 0xffffff, 0);
		Viewport.drawRectangle(x + 110, baseline - 14, 220, 20, 0x7f7f7f);
		TextRenderer.drawText(font, shown, x + 114, baseline, 0xffffff, 0);
		// The caret blinks on a 32-cycle period: shown for 16 cycles, hidden for 16.
		if (client.keyboard.getFocus(0) == field && (client.cycle * -1422845267 & 31) < 16) {
			// Clamped so the substring never runs past the shown text.
			int caret = Math.min(field.getBuffer(0).getCaretPos(), shown.length());
			Viewport.fillRectangle(x + 114 + font.stringWidth(shown.substring(0, caret)), baseline - 11, 1, 13, 0xffffff);
		}
	}
}
