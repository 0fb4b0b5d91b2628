package stubserver;

/**
 * Test code only: makes an account paid (the practice entitlement), as a test may; the stub server
 * itself answers unpaid for every account.
 */
public final class Paid {

    private Paid() {
    }

    /** Creates the account of this phone (+86) if it is new, and makes it paid. */
    public static void set(String phone) {
        StubServer.api.store.account("+86", phone, true).classStatus = 1;
    }
}
