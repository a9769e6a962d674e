package unnamed;

/**
 * What a command comes from: the screen that passes itself to Action.commandAction.
 */
public interface Link {
}
