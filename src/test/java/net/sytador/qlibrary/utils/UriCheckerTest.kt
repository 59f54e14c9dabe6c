/*
 * Builds UriChecker from URLs and checks its path-pattern matching, host check, page-type flags
 * and mall short domain.
 */
package net.sytador.qlibrary.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UriCheckerTest {
    @Test
    fun pathPatternsHostsAndPageKinds() {
        val checker = UriChecker("http://m.shop.example/gmkt.inc/Mobile/Order/Cart.aspx?keepsite=Y")
        // Patterns match regardless of case, and a list passes when any entry matches, including a
        // regular expression.
        assertTrue(checker.hasTargetPatternPath(listOf("/gmkt.inc/mobile/order/cart.aspx")))
        assertTrue(checker.hasTargetPatternPath(listOf("nothing", ".*/Order/.*")))
        // A prefix of the path alone does not match.
        assertFalse(checker.hasTargetPatternPath(listOf("/gmkt.inc/Mobile/Order")))
        assertTrue(checker.hasTargetHost(".shop.example"))
        // The host string ends with this text, yet the check fails, so the match is not a plain
        // suffix test.
        assertFalse(checker.hasTargetHost("hop.example"))
        assertTrue(checker.isCartPage)
        assertTrue(checker.hasKeepSite())

        val mall = UriChecker("https://m.shop.example/omni/abc/Default.aspx")
        assertTrue(mall.isOssMallPage)
        // The short mall domain is the path segment right after omni.
        assertEquals("abc", mall.shortDomainOssMall)
        // A path containing OSS alone does not make a mall page.
        assertFalse(UriChecker("https://m.shop.example/gmkt.inc/mobile/OSS/OmniShoppingAvenue.aspx").isOssMallPage)
    }
}
