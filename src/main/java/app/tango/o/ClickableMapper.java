package app.tango.o;

/**
 * Stateless function adapter that casts its argument to SourceItem and returns
 * SourceItemConverter.convert of it; INSTANCE is the shared instance.
 */
final class ClickableMapper implements com.welrorel.protection.functional.setFadingEdgeLength {
    public static final ClickableMapper INSTANCE = new ClickableMapper();

    @Override
    public final Object getToken(Object obj) {
        SourceItem it = (SourceItem) obj;
        return SourceItemConverter.convert(it);
    }

    public ClickableMapper() {}
}
