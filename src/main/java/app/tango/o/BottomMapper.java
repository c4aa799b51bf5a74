package app.tango.o;

/**
 * Stateless function adapter that casts its argument to the model type and returns what
 * ModelProcessor.access$2200 gives for it; INSTANCE is the shared instance.
 */
final class BottomMapper implements com.welrorel.protection.functional.setVerticalScrollbarTrackDrawable {
    public static final BottomMapper INSTANCE = new BottomMapper();

    @Override
    public final Object BuildConfig(Object obj) {
        com.welrorel.protection.model.setVerticalScrollbarThumbDrawable it = (com.welrorel.protection.model.setVerticalScrollbarThumbDrawable) obj;
        return ModelProcessor.access$2200(it);
    }

    public BottomMapper() {}
}
