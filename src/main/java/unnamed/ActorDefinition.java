package unnamed;

/** What an actor is drawn and placed as; EntityDef is the NPC form of it. */
public class ActorDefinition extends Definition {
}
