/*
 * Checks how the exception types and the WidgetException factories fill in message, code,
 * parameters and cause. Each test builds one exception and then compares its fields with fixed
 * expected values. Where the order of the parameters matters, the map is turned into a list of
 * pairs, so the entries must come out in that order.
 */
package jetbrains.jetpass.dao.api

import jetbrains.jetpass.dao.api.widget.WidgetException
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class DataAccessExceptionTest {

    @Test
    fun itemNotFoundIsCaughtAsDataAccessExceptionWithPatternMessage() {
        // assertThrows passes only if the thrown object is a DataAccessException, so this also
        // proves that ItemNotFoundException is a subtype of it.
        val e = assertThrows<DataAccessException> { throw ItemNotFoundException("User", "42") }
        assertEquals("Item of type User with id [42] is not found", e.message)
    }

    @Test
    fun userAlreadyExistsCarriesCodeAndEmailParameter() {
        val e = UserAlreadyExistsDataAccessException("ann@example.com")
        assertEquals("user_already_exists", e.code)
        assertEquals("User with email <ann@example.com> already exists", e.message)
        // The email appears in two places: in the message and, under the key "email", in the
        // parameter map.
        assertEquals(mapOf("email" to "ann@example.com"), e.parameters)
    }

    @Test
    fun widgetFactoriesPairCodeMessageAndOrderedParameters() {
        // The arguments are the file name, the maximum and then the actual size, yet the message
        // names the actual size first: 2048B exceeds 1024B.
        val e = WidgetException.fileSizeExceeded("index.js", 1024, 2048)
        assertEquals(WidgetException.FILE_SIZE_EXCEEDED_CODE, e.code)
        assertEquals("The uncompressed size of the index.js file in the archive package (2048B) exceeds the maximum allowed value (1024B)", e.message)
        // toList keeps the map's iteration order, so the test fails if the keys come out in any
        // order other than file, actualSize, maxAllowedSize.
        assertEquals(listOf("file" to "index.js", "actualSize" to "2048", "maxAllowedSize" to "1024"), e.parameters!!.toList())
    }

    @Test
    fun widgetFactoriesWithoutParametersPassNull() {
        val cause = IllegalArgumentException("bad list")
        // A factory that receives only a cause leaves the parameters null but still attaches the
        // cause and a code.
        val capabilities = WidgetException.capabilitiesWrongFormat(cause)
        assertNull(capabilities.parameters)
        assertSame(cause, capabilities.cause)
        assertEquals(WidgetException.CAPABILITIES_WRONG_FORMAT_CODE, capabilities.code)
        // The factories that take no arguments also leave the parameters null rather than giving
        // an empty map.
        assertNull(WidgetException.keyDoesNotMatch().parameters)
        assertNull(WidgetException.downloadFailed().parameters)
        assertEquals(WidgetException.DOWNLOAD_FAILED_CODE, WidgetException.downloadFailed().code)
    }

    @Test
    fun widgetCauseMessageGoesToParametersAndCauseIsKept() {
        val cause = IllegalStateException("unexpected end")
        val malformed = WidgetException.archiveIsMalformed(cause)
        // The cause's message is appended after a colon and is also kept under the key "cause".
        assertEquals("The archive package is formatted incorrectly: unexpected end", malformed.message)
        assertEquals(mapOf("cause" to "unexpected end"), malformed.parameters)
        assertSame(cause, malformed.cause)

        val failed = WidgetException.repositoryFailed(Exception("timeout"))
        assertEquals(WidgetException.REPOSITORY_FAILURE_CODE, failed.code)
        // Unlike archiveIsMalformed, this message leaves out the cause's text, which shows up only
        // in the parameters.
        assertEquals("Failed to retrieve widget list from repository", failed.message)
        assertEquals(mapOf("cause" to "timeout"), failed.parameters)
    }

    @Test
    fun archiveContentSizeExceededReusesFileSizeCodeWithItsOwnKeys() {
        // Shares the code of fileSizeExceeded but uses other keys, so a reader can't choose the
        // parameter names from the code alone; 5L renders as "5".
        val e = WidgetException.archiveContentSizeExceeded("big.png", 5L)
        assertEquals(WidgetException.FILE_SIZE_EXCEEDED_CODE, e.code)
        assertEquals("The big.png file in the widget archive is too large. The maximum file size is 5 Mb", e.message)
        assertEquals(listOf("fileName" to "big.png", "maxSize" to "5"), e.parameters!!.toList())
    }
}
