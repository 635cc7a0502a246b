package dralalio.launcher.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import dralalio.launcher.search.web_suggestions.DuckDuckGoSuggestionDto;

import java.util.List;

import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.Json;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A web suggestions answer decodes through kotlinx.serialization.
 */
@RunWith(RobolectricTestRunner.class)
public class WebSuggestionsTest {

    @Test
    public void anAnswerDecodesToItsPhrasesAndOneWithoutAPhraseFails() {
        // ListSerializer over the item serializer decodes the JSON array.
        List<DuckDuckGoSuggestionDto> suggestions = Json.Default.decodeFromString(
                BuiltinSerializersKt.ListSerializer(DuckDuckGoSuggestionDto.Companion.serializer()),
                "[{\"phrase\":\"weather\"},{\"phrase\":\"weather radar\"}]");
        // The decoded items match ones built directly, in the answer's order.
        assertEquals(List.of(new DuckDuckGoSuggestionDto(1, "weather"), new DuckDuckGoSuggestionDto(1, "weather radar")), suggestions);

        // "{}" lacks the required phrase, so decoding throws instead of yielding an item.
        assertThrows(MissingFieldException.class,
                () -> Json.Default.decodeFromString(DuckDuckGoSuggestionDto.Companion.serializer(), "{}"));
    }
}
