/*
 * Reads one JSON object from a Lottie JsonReader into a DocumentData text description and is used
 * through the shared INSTANCE. Keys are matched against NAMES by index; unknown keys are skipped,
 * missing keys keep their defaults, and only the two box points are multiplied by f.
 */
package com.velvatra.filexplorer.files;

import com.airbnb.lottie.model.DocumentData;
import java.io.IOException;

import com.airbnb.lottie.parser.moshi.JsonReader;

import android.graphics.PointF;

public final class TextDocumentParser implements Evaluator {
    public static final TextDocumentParser INSTANCE = new TextDocumentParser();
    /**
     * Order matters: a key's position here is its case number in parse; for example, "fc" is 7 and
     * is read as the fill colour.
     */
    public static final JsonReader.Options NAMES = JsonReader.Options.of("t", "f", "s", "j", "tr", "lh", "ls", "fc", "sc", "sw", "of", "ps", "sz");

    @Override
    public final Object parse(JsonReader jsonReader, float f) throws IOException {
        DocumentData.Justification textJustification = DocumentData.Justification.CENTER;
        jsonReader.beginObject();
        String text = null;
        String fontName = null;
        PointF boxPosition = null;
        PointF boxSize = null;
        // Defaults for absent keys: zeros, no text or font, no box, and strokeOverFill true.
        float size = 0.0f;
        int tracking = 0;
        float lineHeight = 0.0f;
        float baselineShift = 0.0f;
        int fillColor = 0;
        int strokeColor = 0;
        float strokeWidth = 0.0f;
        boolean strokeOverFill = true;
        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(NAMES)) {
                case 0:
                    text = jsonReader.nextString();
                    break;
                case 1:
                    fontName = jsonReader.nextString();
                    break;
                case 2:
                    size = (float) jsonReader.nextDouble();
                    break;
                case 3:
                    // An index from 0 up to CENTER's ordinal picks that constant; any other value,
                    // such as -1 or a large number, stays CENTER.
                    int justificationIndex = jsonReader.nextInt();
                    textJustification = DocumentData.Justification.CENTER;
                    if (justificationIndex <= textJustification.ordinal() && justificationIndex >= 0) {
                        textJustification = DocumentData.Justification.values()[justificationIndex];
                    }
                    break;
                case 4:
                    tracking = jsonReader.nextInt();
                    break;
                case 5:
                    lineHeight = (float) jsonReader.nextDouble();
                    break;
                case 6:
                    baselineShift = (float) jsonReader.nextDouble();
                    break;
                case 7:
                    fillColor = ColorParser.parse(jsonReader);
                    break;
                case 8:
                    strokeColor = ColorParser.parse(jsonReader);
                    break;
                case 9:
                    strokeWidth = (float) jsonReader.nextDouble();
                    break;
                case 10:
                    strokeOverFill = jsonReader.nextBoolean();
                    break;
                case 11:
                    jsonReader.beginArray();
                    // Both coordinates are scaled by f, so with f of 2, [10, 20] becomes (20, 40);
                    // size, line height and stroke width stay unscaled.
                    boxPosition = new PointF(((float) jsonReader.nextDouble()) * f, ((float) jsonReader.nextDouble()) * f);
                    jsonReader.endArray();
                    break;
                case 12:
                    jsonReader.beginArray();
                    boxSize = new PointF(((float) jsonReader.nextDouble()) * f, ((float) jsonReader.nextDouble()) * f);
                    jsonReader.endArray();
                    break;
                default:
                    // An unmatched name is consumed along with its value so the reader stays in
                    // step for the next key.
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
            }
        }
        // The object is closed before the result is built, so the reader ends just past it.
        jsonReader.endObject();
        return new DocumentData(text, fontName, size, textJustification, tracking, lineHeight, baselineShift, fillColor, strokeColor, strokeWidth, strokeOverFill, boxPosition, boxSize);
    }
}
