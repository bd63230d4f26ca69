package holders;

/**
 * A holder that ConsentManager constructs once; it keeps only its variant.
 */
public final class SingletonHolder {
    public final int variant;

    public SingletonHolder(int i) {
        this.variant = i;
    }
}
