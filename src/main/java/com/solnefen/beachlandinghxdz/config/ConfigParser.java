/*
 * Reads a level XML asset into LevelData by walking a pull parser through a fixed element order: a
 * wave count, then for each wave an entry count, then for each entry a name attribute, a
 * largeRange flag and nine columns. Navigation is positional through nextTag and next, so every
 * element must appear in exactly that order. load prints and swallows any exception, which can
 * leave levelData partly filled.
 */
package com.solnefen.beachlandinghxdz.config;

import android.content.Context;

import com.solnefen.beachlandinghxdz.resource.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public final class ConfigParser {
   /**
    * Expects the parser to sit before a child element with text: it moves into that element, takes
    * the trimmed text and stops on its end tag.
    */
   private static String readText(XmlPullParser xmlPullParser) throws IOException,
         XmlPullParserException {
      xmlPullParser.nextTag();
      xmlPullParser.next();
      String string = xmlPullParser.getText().trim();
      xmlPullParser.nextTag();

      return string;
   }

   public static void load(Context context, LevelData levelData, String docName) {
      Logger.debug("TAG", "xml文档的名字=" + docName);

      // The asset stream is closed by try-with-resources even when parsing fails.
      try (InputStream input = context.getAssets().open(docName)) {
         XmlPullParser xmlPullParser = XmlPullParserFactory.newInstance().newPullParser();
         xmlPullParser.setInput(input, "UTF-8");
         xmlPullParser.nextTag();
         readWaves(xmlPullParser, levelData);
         xmlPullParser.nextTag();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   private static void readWaves(XmlPullParser xmlPullParser, LevelData levelData)
      throws IOException, XmlPullParserException {
      xmlPullParser.nextTag();
      xmlPullParser.nextTag();
      xmlPullParser.next();

      int wavesCount = Integer.valueOf(xmlPullParser.getText().trim());
      levelData.setCount(wavesCount);
      xmlPullParser.nextTag();

      HashMap waves = levelData.getWaves();

      // Waves are keyed by their one-based number as a string, "1" to "n".
      for (int i = 1; i <= wavesCount; i++) {
         Logger.debug("TAG", "=======>解析到" + i + "波======>");

         HashMap wave = new HashMap();
         waves.put(String.valueOf(i), wave);
         readWave(xmlPullParser, wave);
         xmlPullParser.nextTag();
      }
   }

   private static void readWave(XmlPullParser xmlPullParser, HashMap waves)
      throws IOException, XmlPullParserException {
      xmlPullParser.nextTag();
      xmlPullParser.nextTag();
      xmlPullParser.next();

      int count = Integer.valueOf(xmlPullParser.getText().trim());

      xmlPullParser.nextTag();

      for (int i = 0; i < count; i++) {
         xmlPullParser.nextTag();

         // The entry's first attribute becomes its key, so a repeated name replaces the earlier
         // entry.
         String waveName = xmlPullParser.getAttributeValue(0);
         WaveData waveData = new WaveData();
         ArrayList text = new ArrayList();
         waveData.values = text;
         waves.put(waveName, waveData);
         xmlPullParser.nextTag();
         xmlPullParser.next();
         waveData.largeRange = Boolean.valueOf(xmlPullParser.getText());
         Logger.debug("TAG", "===XMLParser===isRangleLarge=" + waveData.largeRange);
         xmlPullParser.nextTag();

         for (int j = 0; j < 9; j++) {
            // Column 7 holds a nested list of ranges instead of plain text.
            if (j != 7) {
               String column = readText(xmlPullParser);
               text.add(column);
            } else {
               xmlPullParser.nextTag();
               xmlPullParser.next();

               int rangleCount = Integer.valueOf(xmlPullParser.getText());
               String range = String.valueOf(rangleCount);
               xmlPullParser.nextTag();

               // Each range appends its four values after the count, so two ranges (1,2,3,4) and
               // (5,6,7,8) give "2,1,2,3,4,5,6,7,8".
               for (int k = 0; k < rangleCount; k++) {
                  xmlPullParser.nextTag();

                  for (int l = 0; l < 4; l++) {
                     String rangleColumn = readText(xmlPullParser);
                     range = new StringBuilder(String.valueOf(range)).append(",")
                                                                     .append(rangleColumn)
                                                                     .toString();
                  }

                  xmlPullParser.nextTag();
               }

               // Every entry ends with exactly nine strings in values.
               text.add(range);
            }
         }

         xmlPullParser.nextTag();
      }
   }
}
