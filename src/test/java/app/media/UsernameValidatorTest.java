package app.media;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The password rule that binding a phone and changing the password rest on: 6 to 16 of a-z, A-Z, 0-9, _. */
@RunWith(RobolectricTestRunner.class)
public class UsernameValidatorTest {

    @Test
    public void acceptsOnlySixToSixteenAsciiWordCharacters() {
        assertTrue(UsernameValidator.isValidUsername("abc_12"));
        assertTrue(UsernameValidator.isValidUsername("A234567890123456"));
        assertFalse(UsernameValidator.isValidUsername("abc12"));
        assertFalse(UsernameValidator.isValidUsername("A2345678901234567"));
        assertFalse(UsernameValidator.isValidUsername("abc 123"));
        assertFalse(UsernameValidator.isValidUsername("密码密码密码"));
    }
}
