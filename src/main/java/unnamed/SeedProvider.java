/*
 * Prepares a SecureRandom on a background thread and hands it out later. The constructor submits
 * RandomSeedTask to a single-thread executor and keeps its Future. The getter variants block on
 * that Future; if get throws, for example because the task failed or the wait was interrupted,
 * they build a fresh SecureRandom instead. isReady and isSeedReady let a caller poll without
 * blocking, and the shutdown variants stop the executor and drop it. Unrelated static helpers sit
 * alongside: three script opcodes reading component text, a cached definition loader, and text
 * masking.
 */
package unnamed;

import java.security.SecureRandom;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class SeedProvider {
   /**
    * Single worker thread that runs the seed task. Every shutdown method nulls it, so a second
    * shutdown call on the same instance throws NullPointerException.
    */
   ExecutorService executor = Executors.newSingleThreadExecutor();
   /**
    * Set once in the constructor. Every getter waits on it, so the first call may block until the
    * seed task finishes.
    */
   Future seedFuture;

   public static SecureRandom getRandom(SeedProvider provider) {
      try {
         return (SecureRandom)provider.seedFuture.get();
      } catch (Exception exception) {
         // Fallback for when get throws. Drawing one int makes the new generator seed itself
         // before it is returned.
         SecureRandom random = new SecureRandom();
         random.nextInt();
         return random;
      }
   }

   void shutdownExecutor(int unused) {
      try {
         // shutdown lets the already submitted seed task run to completion, so seedFuture can
         // still complete after this call.
         this.executor.shutdown();
         this.executor = null;
      } catch (RuntimeException runtimeException) {
         throw ExceptionWrapper.wrap(runtimeException, "cf.af(" + ')');
      }
   }

   /**
    * Non-blocking check a caller can use before a getter to avoid waiting on seedFuture.
    */
   boolean isSeedReady(int unused) {
      try {
         return this.seedFuture.isDone();
      } catch (RuntimeException runtimeException) {
         throw ExceptionWrapper.wrap(runtimeException, "cf.aw(" + ')');
      }
   }

   void stopExecutor() {
      this.executor.shutdown();
      this.executor = null;
   }

   void closeExecutor() {
      this.executor.shutdown();
      this.executor = null;
   }

   void terminateExecutor() {
      this.executor.shutdown();
      this.executor = null;
   }

   boolean isReady() {
      return this.seedFuture.isDone();
   }

   /**
    * Pops a component id from the int stack before looking at the opcode, so even an unhandled
    * opcode consumes that entry. Returns 1 for opcodes 2800, 2801 and 2802, and 2 for any other
    * opcode. For the three handled opcodes, check must be below -1377435101 or
    * IllegalStateException is thrown.
    */
   static int executeScriptOp(int opcode, ScriptContext context, boolean flag, final int check) {
      try {
         ComponentNode component = ThreadUtil.getCachedEntry(InterfaceHolder.loader, ScriptStack.intStack[(StackCounter.intStackSize -= 2011880333) * -1006641339]);
         if(2800 == opcode) {
            if(check >= -1377435101) {
               throw new IllegalStateException();
            } else {
               // Pushes the component's render flags, converted to a script int, back onto the int
               // stack.
               ScriptStack.intStack[(StackCounter.intStackSize += 2011880333) * -1006641339 - 1] = ScriptUtil.toScriptInt(ScriptOps.getRenderFlags(component, 924285280), -617326647);
               return 1;
            }
         } else if(opcode == 2801) {
            if(check >= -1377435101) {
               throw new IllegalStateException();
            } else {
               int actionIndex = ScriptStack.intStack[(StackCounter.intStackSize -= 2011880333) * -1006641339];
               // The popped index is one-based, so a script value of 1 selects actions[0].
               --actionIndex;
               if(component.actions != null) {
                  if(check >= -1377435101) {
                     throw new IllegalStateException();
                  }

                  if(actionIndex < component.actions.length) {
                     if(null != component.actions[actionIndex]) {
                        ScriptStack.stringStack[(ScriptStack.stringStackSize -= 613264871) * 1771498025 - 1] = component.actions[actionIndex];
                        return 1;
                     }

                     if(check >= -1377435101) {
                        throw new IllegalStateException();
                     }
                  }
               }

               // A missing actions array, an index past the end, or an empty slot each lead here
               // and write the empty string as the result.
               ScriptStack.stringStack[(ScriptStack.stringStackSize -= 613264871) * 1771498025 - 1] = "";
               return 1;
            }
         } else if(2802 == opcode) {
            if(check >= -1377435101) {
               throw new IllegalStateException();
            } else {
               // A null opName is written as the empty string.
               if(null == component.opName) {
                  if(check >= -1377435101) {
                     throw new IllegalStateException();
                  }

                  ScriptStack.stringStack[(ScriptStack.stringStackSize -= 613264871) * 1771498025 - 1] = "";
               } else {
                  ScriptStack.stringStack[(ScriptStack.stringStackSize -= 613264871) * 1771498025 - 1] = component.opName;
               }

               return 1;
            }
         } else {
            return 2;
         }
      } catch (RuntimeException runtimeException) {
         throw ExceptionWrapper.wrap(runtimeException, "cf.bd(" + ')');
      }
   }

   SeedProvider() {
      // The seed work starts at construction, so it runs while the caller does other setup.
      this.seedFuture = this.executor.submit(new RandomSeedTask());
   }

   public static SecureRandom getRandomChecked(SeedProvider provider, int check) {
      // Dereferences null on purpose, so a null provider throws NullPointerException.
      if(provider == null) {
         provider.getSecureRandomSafe(check);
      }

      try {
         try {
            return (SecureRandom)provider.seedFuture.get();
         } catch (Exception exception) {
            SecureRandom random = new SecureRandom();
            random.nextInt();
            return random;
         }
      } catch (RuntimeException runtimeException) {
         throw ExceptionWrapper.wrap(runtimeException, "cf.at(" + ')');
      }
   }

   SecureRandom obtainRandom() {
      try {
         return (SecureRandom)this.seedFuture.get();
      } catch (Exception exception) {
         SecureRandom random = new SecureRandom();
         random.nextInt();
         return random;
      }
   }

   /**
    * On a cache hit, returns the cached definition, and check must exceed 1144543408 on that path.
    * Otherwise it reads the data for id from ModelLoader2.archive and decodes it only when data
    * exists. The result is cached even when blank, so while it stays cached a later call for a
    * missing id gets the blank definition without reading again.
    */
   public static ModelLoader2 loadDefinition(int id, final int check) {
      try {
         ModelLoader2 definition = (ModelLoader2)ModelLoader2.cache.get(id);
         if(null != definition) {
            if(check <= 1144543408) {
               throw new IllegalStateException();
            } else {
               return definition;
            }
         } else {
            byte[] data = Archive.readFile(ModelLoader2.archive, 5, id, (byte)0);
            definition = new ModelLoader2();
            if(data != null) {
               definition.decode(new Buffer2(data), 164445609);
            }

            ModelLoader2.cache.put(definition, id);
            return definition;
         }
      } catch (RuntimeException runtimeException) {
         throw ExceptionWrapper.wrap(runtimeException, "cf.aw(" + ')');
      }
   }

   public static int getLengthValue(Quality quality) {
      return 1276918827 * quality.priority;
   }

   void releaseExecutor() {
      this.executor.shutdown();
      this.executor = null;
   }

   /**
    * Builds a string of the same length made only of asterisks: "abc" gives "***" and an empty
    * text gives "". A check of 60 throws IllegalStateException, but only when the text is
    * non-empty.
    */
   public static String maskText(CharSequence text, byte check) {
      try {
         int length = text.length();
         char[] masked = new char[length];

         for(int index = 0; index < length; ++index) {
            if(check == 60) {
               throw new IllegalStateException();
            }

            masked[index] = '*';
         }

         return new String(masked);
      } catch (RuntimeException runtimeException) {
         throw ExceptionWrapper.wrap(runtimeException, "cf.an(" + ')');
      }
   }

   SecureRandom fetchRandomSource() {
      try {
         return (SecureRandom)this.seedFuture.get();
      } catch (Exception exception) {
         SecureRandom random = new SecureRandom();
         random.nextInt();
         return random;
      }
   }

   /**
    * Static form of obtainRandom with the same blocking wait and the same fallback.
    */
   public static SecureRandom fetchRandom(SeedProvider provider) {
      try {
         return (SecureRandom)provider.seedFuture.get();
      } catch (Exception exception) {
         SecureRandom random = new SecureRandom();
         random.nextInt();
         return random;
      }
   }

   public static SecureRandom fetchRandomChecked(SeedProvider provider) {
      // Dereferences null on purpose, so a null provider throws NullPointerException.
      if(provider == null) {
         provider.fetchRandomSource();
      }

      try {
         return (SecureRandom)provider.seedFuture.get();
      } catch (Exception exception) {
         SecureRandom random = new SecureRandom();
         random.nextInt();
         return random;
      }
   }

   SecureRandom getSecureRandomSafe(int unused) {
      try {
         try {
            return (SecureRandom)this.seedFuture.get();
         } catch (Exception exception) {
            SecureRandom random = new SecureRandom();
            random.nextInt();
            return random;
         }
      } catch (RuntimeException runtimeException) {
         throw ExceptionWrapper.wrap(runtimeException, "cf.at(" + ')');
      }
   }
}
