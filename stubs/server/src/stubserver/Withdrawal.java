package stubserver;

import java.time.LocalDate;

/** A fund withdrawal request of an account: status 1 processing, 2 approved, 3 rejected, 9 canceled. */
final class Withdrawal {
    final long id;
    final String account, bank;
    final LocalDate requested, transfer;
    final long amount;
    int status = 1;

    Withdrawal(long id, String account, String bank, LocalDate requested, LocalDate transfer, long amount) {
        this.id = id; this.account = account; this.bank = bank; this.requested = requested; this.transfer = transfer;
        this.amount = amount;
    }
}
