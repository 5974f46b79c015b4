package billing;

/**
 * The parameters a billing client is built with.
 */
public class BillingClientParams
{
    public final int flags;

    public BillingClientParams(int flags)
    {
        this.flags = flags;
    }
}
