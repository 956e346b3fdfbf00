package stubserver;

import java.util.List;

/** A login of the stand-in: password, trading PIN, optional OTP, the accounts it trades. */
final class User {
    final String username;
    String password, pin;
    final String otp;            // "" = no second step
    final List<String> accounts; // account ids
    final String group;
    final boolean passwordExpired;
    String deviceToken, device;

    User(String username, String password, String pin, String otp, List<String> accounts, String group,
         boolean passwordExpired) {
        this.username = username; this.password = password; this.pin = pin; this.otp = otp;
        this.accounts = accounts; this.group = group; this.passwordExpired = passwordExpired;
    }
}
