/*
 * Routes keyboard and character events to one focused ComponentNode, turning key codes into edits,
 * cursor moves, clipboard actions and submits on that node's RenderBuffer. Two boolean flags, set
 * when codes 81 and 82 go down and cleared when they come up, choose between each key's plain and
 * alternate action, and one of them is also passed into the movement calls. Key and character
 * events go through the node's PathFinder, which decides whether an event is acted on and what the
 * handler returns. An acted-on edit is followed by WidgetDisplay.display on the node. Focus
 * changes may post an UpdateMessage with the loader's pending entries through Dispatcher, and they
 * set the buffer's focused flag. The class also holds two static array helpers: an in-place
 * rotation and a quicksort over paired arrays.
 */
package unnamed;

/**
 * Listener callbacks that are not key or character input return false without touching any state.
 * Many methods wrap their body in a try block that rethrows any RuntimeException through
 * ErrorWrapper.wrap with a short tag string.
 */
public class KeyboardHandler implements InputListener
{
   /**
    * Node that every key and character handler works on; while it is null, each handler returns
    * false before doing anything else. Only the focus setters (setFocus, setFocusOf,
    * setFocusChecked, setActivePanel) and the releasers (releaseFocus, releaseFocusOf, clearFocus)
    * write it.
    */
   ComponentNode focus = null;
   /**
    * Set by code 81 in onKeyDown and onKeyPressed when the PathFinder accepts that code, and
    * cleared by code 81 in onKeyUp, onKeyReleased, onKeyReleaseCode and onKeyCheck. It is passed
    * as the boolean argument of every movement call, and it decides whether code 84 may insert a
    * newline.
    */
   boolean       keyQDown;

   /**
    * Set by code 82 on key down and cleared by code 82 on key up. It picks the alternate branch of
    * each mapped key, and codes 48, 65, 66 and 67 do nothing unless it is true.
    */
   boolean keyRDown = false;
   
   static final int MAX_COUNT = 20;
   
   /**
    * Returns false when there is no focus, when the focus has no buffer, when the buffer is not
    * editable, or when the code is unmapped. Every mapped code returns true even when its action
    * is gated off; for example, code 48 with keyRDown false selects nothing but still returns
    * true.
    */
   boolean dispatchKey(int keyCode) {
       if (null == focus) return false;
       RenderBuffer buffer = focus.getBuffer(1802424320);
       if (null == buffer || !buffer.isEditable((byte) 57)) return false;      
       switch(keyCode)
       {

       // Code 13 ends editing; releaseFocus may post the loader's pending entries and then
       // unfocuses the buffer.
       case 13:
           releaseFocus(1626158174);
           break;
       
       // Codes 48, 65, 66 and 67 are select-all, cut, copy and paste, and each acts only while
       // keyRDown is held. The three clipboard calls all get the same clipboard from
       // ClipboardAccess.
       case 48:
           if(keyRDown)
               buffer.selectAll((byte) 1);
           break;
           
       case 65:
           if(keyRDown)
               buffer.cut(ClipboardAccess.getClipboard(195320137), (byte) 110);
           break;
       
       case 66:     
           if(keyRDown)
               buffer.copy(ClipboardAccess.getClipboard(195320137), -1785151938);
           break;
       
       case 67:
           if(keyRDown)
               buffer.paste(ClipboardAccess.getClipboard(195320137), -1462148289);
           break;
   
       // Case 84 has three outcomes. Submit mode 0 always inserts character code 10. Any other
       // mode inserts it only when keyQDown is held and allowsNewline agrees. Otherwise the
       // buffer's entries are submitted and focus is released.
       case 84:
           if(buffer.getSubmitMode(1649879270) == 0)
               buffer.insertChar(10, -1979373321);
           else if(keyQDown && RenderBuffer.allowsNewline(buffer, -376404446))
               buffer.insertChar(10, 808950138);
           else {
               // The message is built from focus before releaseFocus runs, because releaseFocus
               // sets focus to null. It carries loader.tempEntries, while the release path itself
               // carries pendingEntries.
               MapLoader loader = ComponentNode.getLoader(focus, (byte) -82);
               UpdateMessage msg = new UpdateMessage();
               msg.setComponent(focus, 1067971411);
               msg.setEntries(loader.tempEntries, -1734244997);
               Dispatcher.getInstance(1423218284).post(msg);
               releaseFocus(-21260151);
           }
           break;
   
       // Codes 85 and 101 delete backward and forward; keyRDown widens the deletion from one
       // character to a word.
       case 85:
           if(keyRDown)
               buffer.deleteWordBefore(1842370280);
           else
               buffer.deleteCharBefore(1676937903);
           break;
   
       // Codes 96 to 99 and 102 to 105 are cursor moves. keyRDown switches each to its word,
       // scroll or whole-text variant, and keyQDown is passed through to every call except
       // scrollUp and scrollDown.
       case 96:                
           if(keyRDown)
               RenderBuffer.moveWordLeft(buffer, keyQDown, 2019905229);
           else
               buffer.moveLeft(keyQDown, (byte) 9);
           break;
       case 97:
           if(keyRDown)
               buffer.moveWordRight(keyQDown, 87808905);
           else
               buffer.moveRight(keyQDown, (byte) 69);
           break;
       case 98:
           if(keyRDown)
               buffer.scrollUp(1975473423);
           else
               buffer.moveUp(keyQDown, (byte) 34);
           break;
       case 99:
           if(keyRDown)
               buffer.scrollDown((byte) -14);
           else
               RenderBuffer.moveDown(buffer, keyQDown, -392693831);
           break;
       case 101:
           if(keyRDown)
               buffer.deleteWordAfter(-2053725733);
           else
               buffer.deleteCharAfter((byte) -85);
           break;
       case 102:
           if(keyRDown)
               buffer.moveToTextStart(keyQDown, -1407496267);
           else
               buffer.moveToLineStart(keyQDown, 1718768430);
           break;
       case 103:
           if(keyRDown)
               RenderBuffer.moveToTextEnd(buffer, keyQDown, (short) 255);
           else
               buffer.moveToLineEnd(keyQDown, -670723987);
           break;
       case 104:
           if(keyRDown)
               RenderBuffer.scrollPageUp(buffer, keyQDown, -394390632);
           else
               buffer.movePageUp(keyQDown, 925719750);
           break;
       case 105:
           if(keyRDown)
               buffer.scrollPageDown(keyQDown, 1601872458);
           else
               RenderBuffer.movePageDown(buffer, keyQDown, 1689295119);
           break;
       // Unmapped codes return false, so the caller can tell them apart from handled ones.
       default: 
           return false;                        
       }

       return true;
   }
   
   /**
    * Returns the current focus; the int argument plays no part in the result.
    */
   public ComponentNode getFocus(int i) {
       try {
           return focus;
       } catch (RuntimeException e) {
           throw ErrorWrapper.wrap(e, "kj.an(" + ')');
       }
   }

   /**
    * A new handler starts with no focus and both flags false.
    */
   public KeyboardHandler() {
       this.keyQDown = false;
   }

   /**
    * Drops the focus and finishes editing on the node that held it: the pending entries are posted
    * if the old buffer is selecting, and then that buffer is unfocused. The direction value only
    * decides whether some paths throw IllegalStateException instead of returning quietly.
    */
   public void releaseFocus(int direction) {
       try {
           // With no focus there is nothing to release, so the method returns, except when
           // direction is exactly -164865144, which throws.
           if (this.focus == null) {
               if (direction != -164865144) {
                   return;
               }
               throw new IllegalStateException();
           }
           MapLoader loader = ComponentNode.getLoader(this.focus, (byte) -71);
           // Keeps the old node, because the field is cleared on the next line and the message
           // below still needs it.
           ComponentNode cmp = this.focus;
           // Focus is cleared before the loader check, so a node with no loader still loses focus;
           // only the buffer steps are skipped.
           this.focus = null;
           if (loader == null) {
               if (direction == -164865144) {
                   return;
               }
               return;
           }
           // Pending entries are posted on release only while isSelectingStatic is true. The focus
           // setters use the opposite test, posting them only while it is false.
           if (RenderBuffer.isSelectingStatic(loader.buffer, 1740673703)) {
               if (direction == -164865144) {
                   throw new IllegalStateException();
               }
               if (loader.pendingEntries != null) {
                   if (direction == -164865144) {
                       throw new IllegalStateException();
                   }
                   UpdateMessage updateMsg = new UpdateMessage();
                   updateMsg.setComponent(cmp, 1403497876);
                   updateMsg.setEntries(loader.pendingEntries, 125546287);
                   Dispatcher.getInstance(1561121208).post(updateMsg);
               }
           }
           // The buffer is marked unfocused whether or not a message was posted.
           loader.buffer.setFocused(false, 1793814127);
       } catch (RuntimeException e) {
           throw ErrorWrapper.wrap(e, "kj.ae(" + ')');
       }
   }

   /**
    * Key-down path: the focused node's PathFinder must accept the code before any flag or edit
    * changes. Codes 81 and 82 only set their flag, and every other code goes to handleKeyCode.
    */
   @Override
   public boolean onKeyDown(int keyCode, byte direction) {
       try {
           if (null == focus) {
              if (direction >= 12) {
                      throw new IllegalStateException();
              }
              return false;
           }
           // A focused node without a PathFinder takes no key input at all.
           PathFinder finder = focus.getPathFinder(1020557716);
           if (null == finder) {
                   if (direction >= 12) {
                           throw new IllegalStateException();
                   }
                   return false;
           }
           if (finder.acceptsKey(keyCode, -634771801)) {
                   if (direction >= 12) {
                       throw new IllegalStateException();
                   }
                   switch (keyCode) {
                           case 81 : {
                                   keyQDown = true;
                                   break;
                           }
                           case 82 : {
                                   keyRDown = true;
                                   break;
                           }
                           default : {
                                   // -215907699 is below the -101599352 threshold in
                                   // handleKeyCode, so its guards do not throw. The node is
                                   // redrawn only when handleKeyCode reports that it handled the
                                   // code.
                                   if (handleKeyCode(keyCode, -215907699)) {
                                           if (direction >= 12) {
                                                   throw new IllegalStateException();
                                           }
                                           WidgetDisplay.display(focus, 1853994895);
                                   }
                                   break;
                           }
                   }
           }
           // The return value comes from consumesKey, whether or not the code was accepted or
           // acted on.
           return PathFinder.consumesKey(finder, keyCode, -1858810601);
       } catch (RuntimeException e) {
           throw ErrorWrapper.wrap(e, "kj.af(" + ')');
       }
   }

   /**
    * Toggle events are not acted on and always return false.
    */
   @Override
   public boolean onToggle(boolean arg0, byte direction) {
       try {
           return false;
       } catch (RuntimeException e) {
           throw ErrorWrapper.wrap(e, "kj.ac(" + ')');
       }
   }

/**
 * Applies dispatchKey's key mapping to the given handler's focus and flags, returning straight
 * from each case. Results match dispatchKey: true for each mapped code, false for no focus, a
 * non-editable buffer or an unmapped code.
 */
public static boolean dispatchKeyOn(KeyboardHandler keyboardHandlerInstance, int keyCode) {
    if (null == keyboardHandlerInstance.focus) {
        return false;
    }
    RenderBuffer rb = keyboardHandlerInstance.focus.getBuffer(-985847125);
    if (rb == null || !rb.isEditable((byte) 113)) {
        return false;
    }
    switch (keyCode) {
        case 13:
            keyboardHandlerInstance.releaseFocus(-1402403894);
            return true;

        case 48:
            if (keyboardHandlerInstance.keyRDown) {
                rb.selectAll((byte) 1);
            }
            return true;

        case 65:
            if (keyboardHandlerInstance.keyRDown) {
                rb.cut(ClipboardAccess.getClipboard(195320137), (byte) 126);
            }
            return true;

        case 66:
            if (keyboardHandlerInstance.keyRDown) {
                rb.copy(ClipboardAccess.getClipboard(195320137), -1785151938);
            }
            return true;

        case 67:
            if (keyboardHandlerInstance.keyRDown) {
                rb.paste(ClipboardAccess.getClipboard(195320137), -1766001943);
            }
            return true;

        // Written as the negation of dispatchKey's test: submit unless both keyQDown and
        // allowsNewline hold. The two versions give the same outcome.
        case 84:
            if (rb.getSubmitMode(-494812390) == 0) {
                rb.insertChar(10, -1940591342);
            } else if (!keyboardHandlerInstance.keyQDown || !RenderBuffer.allowsNewline(rb, -1339639419)) {
                MapLoader mapLoader = ComponentNode.getLoader(keyboardHandlerInstance.focus, (byte) -121);
                UpdateMessage um = new UpdateMessage();
                um.setComponent(keyboardHandlerInstance.focus, 1057010254);
                um.setEntries(mapLoader.tempEntries, 1940592946);
                Dispatcher.getInstance(1994004583).post(um);
                // The release comes last, because the message above reads the handler's focus.
                keyboardHandlerInstance.releaseFocus(745847880);
            } else {
                rb.insertChar(10, -830192256);
            }
            return true;

        case 85:
            if (keyboardHandlerInstance.keyRDown) {
                rb.deleteWordBefore(1470766766);
            } else {
                rb.deleteCharBefore(2081661329);
            }
            return true;

        // The movement cases below pass the handler's keyQDown into each call; keyRDown picks the
        // word, scroll or whole-text variant.
        case 96:
            if (keyboardHandlerInstance.keyRDown) {
                RenderBuffer.moveWordLeft(rb, keyboardHandlerInstance.keyQDown, 1841581105);
            } else {
                rb.moveLeft(keyboardHandlerInstance.keyQDown, (byte) -113);
            }
            return true;

        case 97:
            if (keyboardHandlerInstance.keyRDown) {
                rb.moveWordRight(keyboardHandlerInstance.keyQDown, 87808905);
            } else {
                rb.moveRight(keyboardHandlerInstance.keyQDown, (byte) 69);
            }
            return true;

        case 98:
            if (keyboardHandlerInstance.keyRDown) {
                rb.scrollUp(1975473423);
            } else {
                rb.moveUp(keyboardHandlerInstance.keyQDown, (byte) 12);
            }
            return true;

        case 99:
            if (keyboardHandlerInstance.keyRDown) {
                rb.scrollDown((byte) -76);
            } else {
                RenderBuffer.moveDown(rb, keyboardHandlerInstance.keyQDown, -47013701);
            }
            return true;

        case 101:
            if (keyboardHandlerInstance.keyRDown) {
                rb.deleteWordAfter(-2140824783);
            } else {
                rb.deleteCharAfter((byte) -42);
            }
            return true;

        case 102:
            if (keyboardHandlerInstance.keyRDown) {
                rb.moveToTextStart(keyboardHandlerInstance.keyQDown, -933723375);
            } else {
                rb.moveToLineStart(keyboardHandlerInstance.keyQDown, -1065483658);
            }
            return true;

        case 103:
            if (keyboardHandlerInstance.keyRDown) {
                RenderBuffer.moveToTextEnd(rb, keyboardHandlerInstance.keyQDown, (short) 255);
            } else {
                rb.moveToLineEnd(keyboardHandlerInstance.keyQDown, -1847766751);
            }
            return true;

        case 104:
            if (keyboardHandlerInstance.keyRDown) {
                RenderBuffer.scrollPageUp(rb, keyboardHandlerInstance.keyQDown, -1371001033);
            } else {
                rb.movePageUp(keyboardHandlerInstance.keyQDown, -1596513872);
            }
            return true;

        case 105:
            if (keyboardHandlerInstance.keyRDown) {
                rb.scrollPageDown(keyboardHandlerInstance.keyQDown, 1601872458);
            } else {
                RenderBuffer.movePageDown(rb, keyboardHandlerInstance.keyQDown, 1100631854);
            }
            return true;

        default:
            return false;
    }
}


/**
 * Same key mapping and return values as dispatchKeyOn, applied to the given handler.
 */
public static boolean dispatchKeyChecked(KeyboardHandler keyHandlerInstance, int keyCode) {
    if (keyHandlerInstance == null) {
        return keyHandlerInstance.resetFlags(keyCode);
    }
    // From here on, each step matches dispatchKeyOn step for step.
    if (null == keyHandlerInstance.focus) {
        return false;
    }
    RenderBuffer rb = keyHandlerInstance.focus.getBuffer(92681647);
    if (rb == null || !rb.isEditable((byte) 80)) {
        return false;
    }
    switch (keyCode) {
        case 13:
            keyHandlerInstance.releaseFocus(-1311999692);
            return true;

        case 48:
            if (keyHandlerInstance.keyRDown) {
                rb.selectAll((byte) 1);
            }
            return true;

        case 65:
            if (keyHandlerInstance.keyRDown) {
                rb.cut(ClipboardAccess.getClipboard(195320137), (byte) 16);
            }
            return true;

        case 66:
            if (keyHandlerInstance.keyRDown) {
                rb.copy(ClipboardAccess.getClipboard(195320137), -1785151938);
            }
            return true;

        case 67:
            if (keyHandlerInstance.keyRDown) {
                rb.paste(ClipboardAccess.getClipboard(195320137), -559542651);
            }
            return true;

        // Code 84 inserts character code 10 in submit mode 0, or with keyQDown held and
        // allowsNewline true; otherwise it posts tempEntries and releases focus.
        case 84:
            if (rb.getSubmitMode(340741021) == 0) {
                rb.insertChar(10, 679335988);
            } else if (!keyHandlerInstance.keyQDown || !RenderBuffer.allowsNewline(rb, 792731118)) {
                MapLoader mapLoader = ComponentNode.getLoader(keyHandlerInstance.focus, (byte) -93);
                UpdateMessage um = new UpdateMessage();
                um.setComponent(keyHandlerInstance.focus, 1532753971);
                um.setEntries(mapLoader.tempEntries, -1868842046);
                Dispatcher.getInstance(1951218472).post(um);
                keyHandlerInstance.releaseFocus(844347317);
            } else {
                rb.insertChar(10, -785012218);
            }
            return true;

        case 85:
            if (keyHandlerInstance.keyRDown) {
                rb.deleteWordBefore(576325298);
            } else {
                rb.deleteCharBefore(1621067128);
            }
            return true;

        case 96:
            if (keyHandlerInstance.keyRDown) {
                RenderBuffer.moveWordLeft(rb, keyHandlerInstance.keyQDown, -232999719);
            } else {
                rb.moveLeft(keyHandlerInstance.keyQDown, (byte) -34);
            }
            return true;

        case 97:
            if (keyHandlerInstance.keyRDown) {
                rb.moveWordRight(keyHandlerInstance.keyQDown, 87808905);
            } else {
                rb.moveRight(keyHandlerInstance.keyQDown, (byte) 69);
            }
            return true;

        case 98:
            if (keyHandlerInstance.keyRDown) {
                rb.scrollUp(1975473423);
            } else {
                rb.moveUp(keyHandlerInstance.keyQDown, (byte) 58);
            }
            return true;

        case 99:
            if (keyHandlerInstance.keyRDown) {
                rb.scrollDown((byte) -31);
            } else {
                RenderBuffer.moveDown(rb, keyHandlerInstance.keyQDown, 863260663);
            }
            return true;

        case 101:
            if (keyHandlerInstance.keyRDown) {
                rb.deleteWordAfter(-1981381978);
            } else {
                rb.deleteCharAfter((byte) -101);
            }
            return true;

        case 102:
            if (keyHandlerInstance.keyRDown) {
                rb.moveToTextStart(keyHandlerInstance.keyQDown, -1070810324);
            } else {
                rb.moveToLineStart(keyHandlerInstance.keyQDown, -2125691692);
            }
            return true;

        case 103:
            if (keyHandlerInstance.keyRDown) {
                RenderBuffer.moveToTextEnd(rb, keyHandlerInstance.keyQDown, (short) 255);
            } else {
                rb.moveToLineEnd(keyHandlerInstance.keyQDown, -1953050052);
            }
            return true;

        case 104:
            if (keyHandlerInstance.keyRDown) {
                RenderBuffer.scrollPageUp(rb, keyHandlerInstance.keyQDown, 143091562);
            } else {
                rb.movePageUp(keyHandlerInstance.keyQDown, -810260264);
            }
            return true;

        case 105:
            if (keyHandlerInstance.keyRDown) {
                rb.scrollPageDown(keyHandlerInstance.keyQDown, 1601872458);
            } else {
                RenderBuffer.movePageDown(rb, keyHandlerInstance.keyQDown, -2021644843);
            }
            return true;

        default:
            return false;
    }
}

   
/**
 * Key mapping used by onKeyDown and onKeyPressed, with the same codes and results as dispatchKey.
 * Any direction at or above -101599352 throws IllegalStateException at the first guard once a
 * buffer exists. Since both callers pass lower values, none of the later guards can fire for a
 * call that got past that first one.
 */
boolean handleKeyCode(int keyCode, int direction) {
		   try {

			   if (null == focus) {
				  return false;
		       }
		       // A missing focus or buffer returns false before the direction check is reached.
		       RenderBuffer buffer = focus.getBuffer(2030713759);
		       if (null == buffer) {
		               return false;
		       }
		       if (direction >= -101599352) {
		    	   throw new IllegalStateException();
		       }
		       // A buffer that is not editable returns false, so the caller does not redraw.
		       if (!buffer.isEditable((byte) 92)) {
		    	   if (direction >= -101599352) {
		    		   throw new IllegalStateException();
		    	   }
		               return false;
		       }
		       switch (keyCode) {
		           case 13 : {
		               releaseFocus(368839229);
		               return true;
		           }
		           case 48 : {
		               if (keyRDown) {
		                   buffer.selectAll((byte) 1);
		               }
		               return true;
		           }
		           case 65 : {
		               if (keyRDown) {
		                   if (direction >= -101599352) {
		                           throw new IllegalStateException();
		                   }
		                   buffer.cut(ClipboardAccess.getClipboard(195320137), (byte) 20);
		               }
		               return true;
		           }
		           case 66 : {
		               if (keyRDown) {
		                   if (direction >= -101599352) {
		                           throw new IllegalStateException();
		                   }
		                   buffer.copy(ClipboardAccess.getClipboard(195320137), -1785151938);
		               }
		               return true;
		           }
		           case 67 : {
		               if (keyRDown) {
		                   if (direction >= -101599352) {
		                           throw new IllegalStateException();
		                   }
		                   buffer.paste(ClipboardAccess.getClipboard(195320137), -1452509408);
		               }
		               return true;
		           }
		           // Code 84: submit mode 0 inserts character code 10. Otherwise, a newline is
		           // inserted only when keyQDown is held and allowsNewline agrees; any other
		           // combination falls through to submitting.
		           case 84 : {
		               if (buffer.getSubmitMode(-1358302221) == 0) {
		            	   if (direction >= -101599352) {
		                           throw new IllegalStateException();
		                   }
		                   buffer.insertChar(10, -221029225);
		               } else {
		                   if (keyQDown) {
		            	       if (direction >= -101599352) {
		                           throw new IllegalStateException();
		                       }
		                       if (RenderBuffer.allowsNewline(buffer, 845097221)) {
		                	       if (direction >= -101599352) {
		                               throw new IllegalStateException();
		                           }
		                           buffer.insertChar(10, 1617344778);
		                           // Returning here keeps a newline insert from also submitting
		                           // the entries below.
		                           return true;
		                       }
		                   }
		                   // The message is built from focus before releaseFocus clears it.
		                   MapLoader loader = ComponentNode.getLoader(focus, (byte) -60);
		                   UpdateMessage msg = new UpdateMessage();
		                   msg.setComponent(focus, 1520678639);
		                   msg.setEntries(loader.tempEntries, -1558633438);
		                   Dispatcher.getInstance(1070036193).post(msg);
		                   releaseFocus(1235407919);
		               }
		               return true;
		           }
		           // Codes 85 and 101 delete a word while keyRDown is held, and a single character
		           // otherwise.
		           case 85 : {
		               if (keyRDown) {
		            	   if (direction >= -101599352) {
		                           throw new IllegalStateException();
		                   }
		                buffer.deleteWordBefore(-2103855859);
		            } else {
		                buffer.deleteCharBefore(2098154087);
		            }
		            return true;
		           }
		           // Movement codes pass keyQDown to each call, and keyRDown chooses the word,
		           // scroll or whole-text variant.
		           case 96 : {
		               if (keyRDown) {
		            		   if (direction >= -101599352) {
			                           throw new IllegalStateException();
			                   }
		            	   RenderBuffer.moveWordLeft(buffer, keyQDown, 683280644);
		               } else {
		                   buffer.moveLeft(keyQDown, (byte) 64);
		               }
		               return true;
		           }
		           case 97 : {
		               if (keyRDown) {
		            	   if (direction >= -101599352) {
		                           throw new IllegalStateException();
		                   }
		                buffer.moveWordRight(keyQDown, 87808905);
		            } else {
		                buffer.moveRight(keyQDown, (byte) 69);
		            }
		            return true;
		           }
		           case 98 : {
		               if (keyRDown) {
		            	   if (direction >= -101599352) {
		                           throw new IllegalStateException();
		                   }
		                buffer.scrollUp(1975473423);
		            } else {
		                buffer.moveUp(keyQDown, (byte) 35);
		            }
		            return true;
		           }
		           case 99 : {
		               if (keyRDown) {
		            	   if (direction >= -101599352) {
		                           throw new IllegalStateException();
		                   }
		                buffer.scrollDown((byte) -122);
		            } else {
		                RenderBuffer.moveDown(buffer, keyQDown, 760732685);
		            }
		            return true;
		           }
		           case 101 : {
		               if (keyRDown) {
		            	   if (direction >= -101599352) {
		                           throw new IllegalStateException();
		                   }
		                buffer.deleteWordAfter(-1930270542);
		            } else {
		                buffer.deleteCharAfter((byte) -43);
		            }
		            return true;
		           }
		           case 102 : {
		               if (keyRDown) {
		            	   if (direction >= -101599352) {
		                           throw new IllegalStateException();
		                   }
		                buffer.moveToTextStart(keyQDown, -1077868888);
		            } else {
		                buffer.moveToLineStart(keyQDown, 1862911269);
		            }
		            return true;
		           }
		           case 103 : {
		               if (keyRDown) {
		            	   if (direction >= -101599352) {
		                           throw new IllegalStateException();
		                   }
		                RenderBuffer.moveToTextEnd(buffer, keyQDown, (short) 255);
		            } else {
		                buffer.moveToLineEnd(keyQDown, 1596957136);
		            }
		            return true;
		           }
		           case 104 : {
		               if (keyRDown) {
		            	   if (direction >= -101599352) {
		                           throw new IllegalStateException();
		                   }
		                RenderBuffer.scrollPageUp(buffer, keyQDown, 308259660);
		            } else {
		                buffer.movePageUp(keyQDown, -108915423);
		            }
		            return true;
		           }
		           case 105 : {
		               if (keyRDown) {
		            	   if (direction >= -101599352) {
		                           throw new IllegalStateException();
		                   }
		                buffer.scrollPageDown(keyQDown, 1601872458);
		            } else {
		                RenderBuffer.movePageDown(buffer, keyQDown, -1972273666);
		            }
		            return true;
		           }
		           // Unmapped codes return false, and onKeyDown then skips the redraw.
		           default : {
		               return false;
		           }
		       }

		} catch (RuntimeException e) {
		    throw ErrorWrapper.wrap(e, "kj.ay(" + ')');
		}
		}

/**
 * Typed characters must pass four checks in order: a focus exists, CharFilter allows the
 * character, the buffer is editable, and a PathFinder exists. Any failure returns false.
 */
@Override
public boolean onCharTyped(char c) {

   if (focus == null) {
       return false;
   }
   if (!CharFilter.isAllowed(c, -466963377)) {
       return false;
   }
   RenderBuffer buffer = focus.getBuffer(2076556538);
    if (buffer == null || !buffer.isEditable((byte) 75)) {
        return false;
    }
    PathFinder finder = focus.getPathFinder(1020557716);
    if (null == finder) {
            return false;
    }
    // The character is inserted only if the PathFinder accepts it, and the node is redrawn only if
    // insertChar reports success.
    if (PathFinder.acceptsChar(finder, c, 1822213525)) {
            if (buffer.insertChar(c, -14331010)) {
                WidgetDisplay.display(focus, 1853994895);
        }
    }
    // The result comes from consumesChar, even when the character was rejected or not inserted.
    return PathFinder.consumesChar(finder, c, (byte) 5);

}

/**
 * Same pipeline as onCharTyped, with guards that throw IllegalStateException for any direction at
 * or above 1328565469.
 */
@Override
public boolean onCharTypedChecked(char c, int direction) {
    try {
            if (focus == null) {
                    if (direction >= 1328565469) {
                            throw new IllegalStateException();
                    }
                    return false;
            }
            if (!CharFilter.isAllowed(c, -466963377)) {
                    if (direction >= 1328565469) {
                            throw new IllegalStateException();
                    }
                    return false;
            }
            RenderBuffer buffer = focus.getBuffer(1010299213);
            // A missing buffer returns false before the direction guard on the next step.
            if (null == buffer) {
                    return false;
            }
            if (direction >= 1328565469) {
                    throw new IllegalStateException();
            }
            if (!buffer.isEditable((byte) 47)) {
                    if (direction >= 1328565469) {
                            throw new IllegalStateException();
                    }
                    return false;
            }
            PathFinder finder = focus.getPathFinder(1020557716);
            if (null == finder) {
                    if (direction >= 1328565469) {
                            throw new IllegalStateException();
                    }
                    return false;
            }
            // Accept, then insert, then redraw only on a successful insert, as in onCharTyped.
            if (PathFinder.acceptsChar(finder, c, 1540016245)) {
                    if (buffer.insertChar(c, 635454943)) {
                        if (direction >= 1328565469) {
                            throw new IllegalStateException();
                    }
                    WidgetDisplay.display(focus, 1853994895);
                }
            }
            return PathFinder.consumesChar(finder, c, (byte) 5);
    } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "kj.at(" + ')');
    }
}

/**
 * Key-up clears whichever flag the code controls and always returns false.
 */
@Override
public boolean onKeyUp(int arg0) {
    switch (arg0) {
        case 81 : {
                keyQDown = false;
                break;
        }
       case 82 : {
                keyRDown = false;
                break;
        }
        default : {
                break;
        }
}
    return false;
}

/**
 * Same flag clearing as onKeyUp: code 81 clears keyQDown and code 82 clears keyRDown; the method
 * always returns false.
 */
@Override
public boolean onKeyReleased(int arg0) {
    switch (arg0) {
        case 81 : {
                keyQDown = false;
                break;
        }
   case 82 : {
                keyRDown = false;
                break;
        }
    default : {
                break;
        }
}
        return false;
}

/**
 * Returns false, and the two flags keep their values through a blur.
 */
@Override
public boolean onWindowBlur(boolean arg0) {
    return false;
}

/**
 * Static form of releaseFocus for the given handler, without the direction checks. It does the
 * same steps: clear focus, post pending entries while the buffer is selecting, then unfocus the
 * buffer.
 */
public static void releaseFocusOf(KeyboardHandler kb) {
    if (kb.focus == null) {
        return;
    }

    MapLoader loader = ComponentNode.getLoader(kb.focus, (byte) -123);
    ComponentNode cmp = kb.focus;
    // Cleared before the loader lookup returns, so the handler loses focus even when the node has
    // no loader.
    kb.focus = null;

    if (loader == null) {
        return;
    }

    // Posts on release only when isSelectingStatic is true, the reverse of the setters' test.
    if (RenderBuffer.isSelectingStatic(loader.buffer, 1740673703)) {
        if (loader.pendingEntries != null) {
            UpdateMessage updateMsg = new UpdateMessage();
            updateMsg.setComponent(cmp, 1947859309);
            updateMsg.setEntries(loader.pendingEntries, -1752859020);
            Dispatcher.getInstance(1686175899).post(updateMsg);
        }
    }

    loader.buffer.setFocused(false, 2024501374);
}

/**
 * Runs the onCharTyped pipeline on character release, so an accepted character is inserted on this
 * event too.
 */
@Override
public boolean onCharReleased(char c) {
    if (focus == null) {
		  return false;
	  }
	  if (!CharFilter.isAllowed(c, -466963377)) {
		  return false;
	  }
	  RenderBuffer buffer = focus.getBuffer(295362076);
	  if (buffer == null || !buffer.isEditable((byte) 40)) {
		  return false;
	  }
	  PathFinder finder = focus.getPathFinder(1020557716);
	  if (null == finder) {
		  return false;
	  }
	  if (PathFinder.acceptsChar(finder, c, 1549750670)) {
	      if (buffer.insertChar(c, -992118821)) {
	          WidgetDisplay.display(focus, 1853994895);
		  	}
		  }
	  	return PathFinder.consumesChar(finder, c, (byte) 5);

}

/**
 * Pause events are not acted on and return false.
 */
@Override
public boolean onPaused(boolean arg0) {
    return false;
}

/**
 * Static form of setFocus for the given handler.
 */
public static void setFocusOf(KeyboardHandler key, ComponentNode node) {
    if (key == null) {
		  key.getActivePanel();
    }

    // A null node releases the current focus and stops.
    if (null == node) {
        key.releaseFocus(1512579223);
        return;
    }
    // A different node first releases the old one, so its buffer is unfocused before the new node
    // is stored. The same node skips the release but still runs the loader steps below.
    if (node != key.focus) {
        key.releaseFocus(2113198389);
        key.focus = node;
    }

    MapLoader loader = ComponentNode.getLoader(node, (byte) -37);

    if (null == loader) {
        return;
    }

    // When gaining focus, pending entries are posted only while the buffer is not selecting.
    if (!RenderBuffer.isSelectingStatic(loader.buffer, 1740673703)) {
        if (loader.pendingEntries != null) {
            UpdateMessage um = new UpdateMessage();
            um.setComponent(node, 1006058396);
            um.setEntries(loader.pendingEntries, -669742900);
            Dispatcher.getInstance(1024938184).post(um);
        }
    }

    // The new node's buffer is marked focused last, after any message has been posted.
    loader.buffer.setFocused(true, 2097696321);
}

/**
 * Activation events return false.
 */
@Override
public boolean onActivate(boolean arg0) {
    return false;
}

/**
 * Returns the focused node, the same value as getFocus and getFocusedPanel.
 */
public ComponentNode getActivePanel() {
    return focus;
}

/**
 * Same flag clearing as onKeyUp; the method always returns false.
 */
@Override
public boolean onKeyReleaseCode(int arg0) {
    switch (arg0) {
        case 81 : {
                keyQDown = false;
                break;
        }
        case 82 : {
                keyRDown = false;
                break;
        }
        default : {
                break;
        }
}
return false;
}

/**
 * Same flag clearing as onKeyUp, inside the ErrorWrapper try block; the method always returns
 * false.
 */
@Override
public boolean onKeyCheck(int arg0, int direction) {
    try {
            switch (arg0) {
                    case 81 : {
                            keyQDown = false;
                            break;
                    }
                    case 82 : {
                            keyRDown = false;
                            break;
                    }
                    default : {
                            break;
                    }
            }
            return false;
    } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "kj.aw(" + ')');
    }
}

/**
 * Moves focus to panel, or releases it when panel is null. Setting the node that already has focus
 * skips the release but repeats the loader steps, so its pending entries may be posted again and
 * its buffer marked focused again.
 */
public void setFocus(ComponentNode panel) {
    if (null == panel) {
        releaseFocus(-143331231);
        return;
    }
    // The old node is released before the field changes; releaseFocus only acts on the current
    // field.
    if (panel != focus) {
        releaseFocus(-1888360158);
        focus = panel;
    }

    // The loader belongs to the new panel; a panel without one gets focus but no buffer update.
    MapLoader loader = ComponentNode.getLoader(panel, (byte) -71);

    if (null == loader) {
        return;
    }

    if (!RenderBuffer.isSelectingStatic(loader.buffer, 1740673703)) {
        if (loader.pendingEntries != null) {
            UpdateMessage um = new UpdateMessage();
            um.setComponent(panel, 980974389);
            um.setEntries(loader.pendingEntries, -1942385764);
            Dispatcher.getInstance(1699470095).post(um);
        }
    }

    loader.buffer.setFocused(true, 2060724690);
}

/**
 * A null argument releases focus whatever direction is. With a non-null argument, any direction of
 * 1 or more returns at the next check with nothing changed, so the later direction guards cannot
 * fire.
 */
public void setFocusChecked(ComponentNode arg0, byte direction) {
   try {
           if (null == arg0) {
                   releaseFocus(1177891287);
                   return;
           }
           if (direction >= 1) {
                   return;
           }
           if (arg0 != focus) {
                   if (direction >= 1) {
                           return;
                   }
                   releaseFocus(1330826342);
                   focus = arg0;
           }
           // From here on, the steps match setFocus.
           MapLoader loader = ComponentNode.getLoader(arg0, (byte) -55);
           if (null == loader) {
                   return;
           }
           if (!RenderBuffer.isSelectingStatic(loader.buffer, 1740673703)) {
                   if (direction >= 1) {
                           throw new IllegalStateException();
                   }
                   if (loader.pendingEntries != null) {
                           UpdateMessage msg = new UpdateMessage();
                           msg.setComponent(arg0, 1373706741);
                           msg.setEntries(loader.pendingEntries, -1703613647);
                           Dispatcher.getInstance(1814775302).post(msg);
                   }
           }
           loader.buffer.setFocused(true, 2071560041);
   } catch (RuntimeException e) {
           throw ErrorWrapper.wrap(e, "kj.ar(" + ')');
   }
}

/**
 * Same steps as releaseFocus, without the direction checks.
 */
public void clearFocus() {
    if (this.focus == null) {
            return;
    }
    MapLoader loader = ComponentNode.getLoader(this.focus, (byte) -50);
    // Keeps the old node for the message, because the field is cleared next.
    ComponentNode cmp = this.focus;
    this.focus = null;
    if (loader == null) {
            return;
    }
    if (RenderBuffer.isSelectingStatic(loader.buffer, 1740673703)) {
            if (loader.pendingEntries != null) {
                    UpdateMessage updateMsg = new UpdateMessage();
                    updateMsg.setComponent(cmp, 864035076);
                    updateMsg.setEntries(loader.pendingEntries, 2124071362);
                    Dispatcher.getInstance(1724022999).post(updateMsg);
            }
    }
    loader.buffer.setFocused(false, 1733449752);
}

/**
 * Returns the focused node, or null when nothing has focus.
 */
public ComponentNode getFocusedPanel() {
    return focus;
}

/**
 * Key-press path with the same flow as onKeyDown but no direction guards: codes 81 and 82 set
 * their flag, and other accepted codes go to handleKeyCode.
 */
@Override
public boolean onKeyPressed(int keyCode) {
    if (null == focus) {
		  return false;
	  }
	  PathFinder finder = focus.getPathFinder(1020557716);
	  if (null == finder) {
		  return false;
	  }
	  if (finder.acceptsKey(keyCode, -634771801)) {
	      switch (keyCode) {

		              case 81 :
		                  keyQDown = true;
		                  break;

	          case 82 :
	              keyRDown = true;
	              break;

	          default :
	              // -1809382024 is below handleKeyCode's -101599352 threshold, so that call runs
	              // its key mapping without throwing.
	              if (handleKeyCode(keyCode, -1809382024)) {
	                  WidgetDisplay.display(focus, 1853994895);
	              }
	              break;

		       }
		   }
		   // Whether the key counts as consumed is up to the PathFinder, independent of what was
		   // done above.
		   return PathFinder.consumesKey(finder, keyCode, 1077498553);



}

/**
 * Same steps as setFocus: a null panel releases focus, a new panel replaces the old one after
 * releasing it, and then the loader's pending entries and focused flag are updated.
 */
public void setActivePanel(ComponentNode panel) {
    if (null == panel) {
        releaseFocus(-98653222);
        return;
    }
    if (panel != focus) {
        releaseFocus(-385461843);
        focus = panel;
    }

    MapLoader loader = ComponentNode.getLoader(panel, (byte) -19);

    if (null == loader) {
        return;
    }

    if (!RenderBuffer.isSelectingStatic(loader.buffer, 1740673703)) {
        if (loader.pendingEntries != null) {
            UpdateMessage um = new UpdateMessage();
            um.setComponent(panel, 1935650311);
            um.setEntries(loader.pendingEntries, 1207102627);
            Dispatcher.getInstance(2019805102).post(um);
        }
    }

    loader.buffer.setFocused(true, 1775457806);
}

/**
 * Rotates the array's contents by amount positions, where a positive amount moves each element
 * later with wraparound. The array is first prepared through ReaderUtils, and its length is read
 * through Reader.
 */
public static void rotateArray(Reader array, int amount, byte direction) {
    try {
            ReaderUtils.prepare(array, 1346880902);
            int len = Reader.getLength(array, 1771498025);
        // Arrays of length 0 or 1 cannot change under rotation, so they return at once.
        if (len <= 1) {
            return;
        }
        // Java's remainder keeps the sign of amount. With len 5 and amount -3, offset is -3 and
        // becomes 2 below, the same as amount 2. An amount of 12 also gives 2.
        int offset = amount % len;
        // An offset of 0 leaves the order unchanged; the method returns, or throws when direction
        // is 1 or less.
        if (0 == offset) {
                if (direction <= 1) {
                        throw new IllegalStateException();
                }
                return;
        }
        if (offset < 0) {
                offset += len;
        }
        // rotate by reversing the whole range, then each of the two parts
        if (array.valueType == Constants.INTEGER) {
                if (direction <= 1) {
                        throw new IllegalStateException();
                }
                int[] temp = Reader.getIntArray(array, 1192999187);
                // Three reversals with inclusive bounds. With len 5 and offset 2: abcde reverses
                // to edcba, then indices 0 to 1 give decba, then indices 2 to 4 give deabc, which
                // is a rotation by 2.
                IntArrayUtil.reverse(temp, 0, len - 1, (short) -30226);
                IntArrayUtil.reverse(temp, 0, offset - 1, (short) -32031);
                IntArrayUtil.reverse(temp, offset, len - 1, (short) -23707);
        } else if (Constants.LONG == array.valueType) {
                // The same three reversals on the long array.
                long[] temp = array.getLongArray(-394353580);
                LongArrayUtil.reverse(temp, 0, len - 1, 1412765109);
                LongArrayUtil.reverse(temp, 0, offset - 1, 1412765109);
                LongArrayUtil.reverse(temp, offset, len - 1, 1412765109);
        } else {
                // Any value type other than the int and long constants is handled as an Object
                // array.
                Object[] temp = array.getObjectArray(-1614686739);
                ObjectArrayUtil.reverse(temp, 0, len - 1, -1711867357);
                ObjectArrayUtil.reverse(temp, 0, offset - 1, -1711867357);
                ObjectArrayUtil.reverse(temp, offset, len - 1, -1711867357);
        }       
    } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "kj.au(" + ')');
    }
}
    // quicksort on keys, moving the matching values along with them
    public static void sortPairs(String[] keys, long[] values, int start, int end, byte direction) {
       // Bounds are inclusive, so a range with start at or past end is left as is. Any direction
       // of 1 or more returns without sorting; the recursive calls pass negative values.
       try {
    	   if (start < end) {
           if (direction >= 1) {
                   return;
           }
           // The middle element becomes the pivot and is swapped to end, together with its value.
           // Example with keys c, a, b over 0 to 2: pivot a moves to end, giving c, b, a. Neither
           // c nor b moves left, so i stays 0. c returns to the end and a lands at index 0. The
           // right part, b, c, then sorts the same way.
           int pivotIndex = (start + end) / 2;
           int i = start;
           String pivotKey = keys[pivotIndex];
           keys[pivotIndex] = keys[end];
           keys[end] = pivotKey;
           long pivotValue = values[pivotIndex];
           values[pivotIndex] = values[end];
           values[end] = pivotValue;
           // Lomuto partition: slots start to i - 1 hold the keys sent left, and each swap moves
           // the value at the same index so every key keeps its value.
           for (int j = start; j < end; j++) {
                   // A null pivot sends every key left. With a non-null pivot, a null key stays
                   // right. Otherwise a key goes left when compareTo is below j & 1: strictly
                   // smaller keys at even j, and equal or smaller keys at odd j.
                   if (pivotKey == null || (keys[j] != null && keys[j].compareTo(pivotKey) < (j & 1))) {
                           if (direction >= 1) {
                                   throw new IllegalStateException();
                           }
                           String tempKey = keys[j];
                           keys[j] = keys[i];
                           keys[i] = tempKey;
                           long tempValue = values[j];
                           values[j] = values[i];
                           values[i++] = tempValue;
                   }
           }
           // The pivot key and its value go to index i, the first slot after the left part.
           keys[end] = keys[i];
           keys[i] = pivotKey;
           values[end] = values[i];
           values[i] = pivotValue;
           // Both sides recurse without index i, so each call shrinks the range by at least one
           // and the recursion ends.
           sortPairs(keys, values, start, i - 1, (byte) -41);
           sortPairs(keys, values, 1 + i, end, (byte) -55);
   }
       } catch (RuntimeException e) {
               throw ErrorWrapper.wrap(e, "kj.ap(" + ')');
       }
}

/**
 * Returns false for every code.
 */
boolean resetFlags(int keyCode) {
    switch (keyCode) {
        case 81 : {
                keyRDown = false;
                break;
        }
       case 82 : {
                keyQDown = false;
                break;
        }
default : {
                return false;
        }
}
return false;
}

}
