/*
 * Models one search-suggestion entry holding a single phrase, paired with a kotlinx.serialization
 * serializer. Decoding reads elements by index, records each element seen in a bit mask, and
 * passes the mask to the constructor, which rejects input lacking the required phrase. Encoding
 * writes the phrase as element 0. The companion hands out the one shared serializer, and equality
 * and hashing depend only on the phrase.
 */
package dralalio.launcher.search.web_suggestions;

import core.EmptySerializers;
import core.StringBuilderUtils;
import core.SerializationExceptions;
import core.BuiltinSerializers;
import app.core.ObjectsUtils;
import core.SerializableMarker;
import core.GeneratedSerializer;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

@SerializableMarker
public final class DuckDuckGoSuggestionDto {
    public static final Companion Companion = new Companion();

    /**
     * This is the sole state, and hashCode dereferences it directly, so it must be non-null
     * whenever the object is hashed.
     */
    public final String phrase;

    @Override
    public final String toString() {
        return StringBuilderUtils.appendValue(
                new StringBuilder("DuckDuckGoSuggestionDto(phrase="), this.phrase, ')'
        );
    }

    @Override
    public final int hashCode() {
        // This matches equals, which also compares only the phrase.
        return this.phrase.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // This also returns false for null, and since the class is final no subclass can share
        // equality.
        if (!(obj instanceof DuckDuckGoSuggestionDto)) {
            return false;
        }
        DuckDuckGoSuggestionDto that = (DuckDuckGoSuggestionDto) obj;
        if (!ObjectsUtils.areEqual(this.phrase, that.phrase)) {
            return false;
        }
        return true;
    }

    /**
     * Deserialization constructor, where bit 0 of seen0 is set once the phrase was decoded. For
     * seen0 = 0, 0 & 1 is 0, so the missing-field error is raised, while seen0 = 1 passes.
     */
    public DuckDuckGoSuggestionDto(int seen0, String phrase) {
        if (1 != (seen0 & 1)) {
            SerializationExceptions.throwMissingField(seen0, 1, $serializer.INSTANCE.getDescriptor());
            // The helper is expected to throw, and this line only marks the branch as ending for
            // the compiler.
            throw null;
        }
        this.phrase = phrase;
    }

    /**
     * One static instance whose descriptor lists the single required phrase element.
     */
    public static final class $serializer implements GeneratedSerializer<DuckDuckGoSuggestionDto> {
        public static final $serializer INSTANCE;
        private static final PluginGeneratedSerialDescriptor descriptor;

        private $serializer() {
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            return new KSerializer[]{BuiltinSerializers.STRING_SERIALIZER};
        }

        @Override
        public DuckDuckGoSuggestionDto deserialize(Decoder decoder) {
            String decodedPhrase = null;
            int reading = 1;
            int decodeElementIndex;
            int seen0 = 0;
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder commonDecoder = decoder.beginStructure(desc);
            commonDecoder.decodeSequentially();
            while (reading != 0) {
                decodeElementIndex = commonDecoder.decodeElementIndex(desc);
                // An index of -1 ends the structure, and any index other than -1 or 0 is rejected
                // as an unknown field.
                switch (decodeElementIndex) {
                    case -1:
                        reading = 0;
                        break;
                    case 0:
                        decodedPhrase = commonDecoder.decodeStringElement(desc, 0);
                        seen0 |= 1;
                        break;
                    default:
                        throw new UnknownFieldException(decodeElementIndex);
                }
            }
            // The structure is closed before construction, so the missing-field check runs after
            // this object's input is consumed.
            commonDecoder.endStructure(desc);
            return new DuckDuckGoSuggestionDto(seen0, decodedPhrase);
        }

        @Override
        public void serialize(Encoder encoder, DuckDuckGoSuggestionDto duckDuckGoSuggestionDto) {
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder commonEncoder = encoder.beginStructure(desc);
            commonEncoder.encodeStringElement(desc, 0, duckDuckGoSuggestionDto.phrase);
            commonEncoder.endStructure(desc);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return EmptySerializers.EMPTY;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        static {
            // INSTANCE is assigned first because the descriptor takes it as its serializer. The
            // trailing 1 is the element count, and false marks phrase as not optional.
            $serializer instance = new $serializer();
            INSTANCE = instance;
            PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor(
                    "dralalio.launcher.search.web_suggestions.DuckDuckGoSuggestionDto", INSTANCE, 1
            );
            serialDesc.addElement("phrase", false);
            descriptor = serialDesc;
        }
    }

    public static final class Companion {
        public final KSerializer<DuckDuckGoSuggestionDto> serializer() {
            return $serializer.INSTANCE;
        }
    }
}
