package app.resources;

/**
 * Abstract, so it is never instantiated directly; it only holds int constants.
 */
public abstract class ResourceIds {

  // Resource identifiers kept as raw values.
  public static final int firstResId = 2130903084;
  public static final int secondResId = 2130903626;
  public static final int thirdResId = 2130903847;

}
