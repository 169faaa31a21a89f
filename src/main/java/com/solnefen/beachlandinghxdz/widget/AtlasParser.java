/*
 * Parses a text pack file into page and region lists in one pass, caching each page image in
 * app-private storage along the way. A blank line ends a page. The next line names a page image
 * and is followed by its format, filter and repeat lines. Each later line until a blank starts a
 * region entry. TextureAtlas then turns these lists into textures and ItemImage regions.
 */
package com.solnefen.beachlandinghxdz.widget;

import android.content.Context;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.StreamUtils;
import com.solnefen.beachlandinghxdz.resource.Logger;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class AtlasParser
{
    /**
     * Page settings in file order; each region entry points at one of these.
     */
    final Array pages;
    /**
     * Region entries, sorted by index once the whole file has been read.
     */
    final Array regions;

    public AtlasParser(FileHandle packFile, FileHandle imagesDir)
    {
        this.pages = new Array();
        this.regions = new Array();

        // Null at the start and after each blank line, which makes the next non-blank line a page
        // image name rather than a region.
        PageInfo pageInfo = null;

        BufferedReader reader = new BufferedReader(new InputStreamReader(packFile.read()), 64);
        try
        {
            while (true)
            {
                String line = reader.readLine();
                if (line == null) break;

                if (line.trim().length() == 0)
                {
                    pageInfo = null;
                }
                else if (pageInfo == null)
                {
                    // Page images are looked up in imagesDir, which TextureAtlas passes as the
                    // pack file's own directory.
                    FileHandle file = imagesDir.child(line);
                    
                    Logger.log("BeachLanding", "TextureAtlasData.imagesDir<<<" + imagesDir.name(), false);
                    Logger.log("BeachLanding", "TextureAtlasData.file<<<" + file.name(), false);
                	
                    InputStream stream = file.read();
    		        byte buffer[] = new byte[1024];
    		         
    		        try {
    		            int bytesRead;
    		             
    		            ByteArrayOutputStream output = new ByteArrayOutputStream();
    		             
    		            // the first four bytes of the page image are dropped before it is cached
    		            bytesRead = stream.read(buffer);
    		            if  ( bytesRead != -1 ){
    		                output.write(buffer, 4, bytesRead - 4);
    		 
    		            }
    		 
    		            while ( (bytesRead = stream.read(buffer)) != -1 ) {
    		                output.write(buffer, 0, bytesRead);
    		            }
    		 
    		            output.close();
    		            // The trimmed bytes are saved under the page's own name; saveToFile gives
    		            // back that name, or an empty string if saving failed.
    		            String result = saveToFile(line, output.toByteArray());
    		            
    		            // If the copy cannot be written, parsing fails like any other error.
    		            if(result != null && result.length() > 0)
    		            {
    		            	// From here the page refers to the cached copy in the app's files
    		            	// directory, so TextureAtlas.appContext must be set through
    		            	// TextureAtlas.setContext before any parse.
    		            	String path = TextureAtlas.appContext.getFilesDir().getAbsolutePath() + "/" + result;
    		            	File f = new File(path);
    		            	file = new FileHandle(f);
    		            }
    		            else
    		            	throw new GdxRuntimeException("Error writing page image: " + line);
    		        } catch ( IOException e ) {
    		            // A read error fails the parse rather than keep the page at the uncut file.
    		            throw new GdxRuntimeException("Error reading page image: " + file, e);
    		        } finally {
    		            StreamUtils.closeQuietly(stream);
    		        }
                    
                    // Three header lines follow the name in fixed order: format, then min and mag
                    // filters, then repeat direction.
                    Pixmap.Format format = Pixmap.Format.valueOf(TextureAtlas.readValue(reader));
                    TextureAtlas.readTuple(reader);
                    Texture.TextureFilter min = Texture.TextureFilter.valueOf(TextureAtlas.tupleValues[0]);
                    Texture.TextureFilter mag = Texture.TextureFilter.valueOf(TextureAtlas.tupleValues[1]);

                    // Only x, y and xy turn on Repeat; any other value keeps both axes at
                    // ClampToEdge.
                    String direction = TextureAtlas.readValue(reader);
                    Texture.TextureWrap repeatX = Texture.TextureWrap.ClampToEdge;
                    Texture.TextureWrap repeatY = Texture.TextureWrap.ClampToEdge;
                    if (direction.equals("x")) {
                        repeatX = Texture.TextureWrap.Repeat;
                    }
                    else if (direction.equals("y")) {
                        repeatY = Texture.TextureWrap.Repeat;
                    }
                    else if (direction.equals("xy")) {
                        repeatX = Texture.TextureWrap.Repeat;
                        repeatY = Texture.TextureWrap.Repeat;
                    }

                    // Mipmaps are requested exactly when the minifying filter is a mipmap filter.
                    pageInfo = new PageInfo(file, min.isMipMap(), format, min, mag, repeatX, repeatY);
                    this.pages.add(pageInfo);
                }
                else
                {
                    // Region fields come in fixed order: rotate, xy, size, optional split and pad,
                    // orig, offset, index. Each readTuple overwrites the shared
                    // TextureAtlas.tupleValues, so values are copied out before the next call.
                    boolean rotate = Boolean.valueOf(TextureAtlas.readValue(reader)).booleanValue();
                    TextureAtlas.readTuple(reader);
                    int left = Integer.parseInt(TextureAtlas.tupleValues[0]);
                    int top = Integer.parseInt(TextureAtlas.tupleValues[1]);

                    TextureAtlas.readTuple(reader);
                    int width = Integer.parseInt(TextureAtlas.tupleValues[0]);
                    int height = Integer.parseInt(TextureAtlas.tupleValues[1]);

                    RegionEntry region = new RegionEntry();
                    region.page = pageInfo;
                    region.left = left;
                    region.top = top;
                    region.width = width;
                    region.height = height;
                    region.name = line;

                    region.rotate = rotate;
                    // The tuple after size counts as split only when it has four values; otherwise
                    // it already holds orig and is used as such below. Example: an entry with
                    // split and pad makes three reads to reach orig, while a plain entry reaches
                    // orig with this one.
                    if (TextureAtlas.readTuple(reader) == 4)
                    {
                        region.splits = new int[] { Integer.parseInt(TextureAtlas.tupleValues[0]), Integer.parseInt(TextureAtlas.tupleValues[1]), Integer.parseInt(TextureAtlas.tupleValues[2]), Integer.parseInt(TextureAtlas.tupleValues[3]) };
                        if (TextureAtlas.readTuple(reader) == 4)
                        {
                            region.pads = new int[] { Integer.parseInt(TextureAtlas.tupleValues[0]), Integer.parseInt(TextureAtlas.tupleValues[1]), Integer.parseInt(TextureAtlas.tupleValues[2]), Integer.parseInt(TextureAtlas.tupleValues[3]) };
                            TextureAtlas.readTuple(reader);
                        }
                    }
                    region.originalWidth = Integer.parseInt(TextureAtlas.tupleValues[0]);
                    region.originalHeight = Integer.parseInt(TextureAtlas.tupleValues[1]);

                    TextureAtlas.readTuple(reader);
                    region.offsetX = Integer.parseInt(TextureAtlas.tupleValues[0]);
                    region.offsetY = Integer.parseInt(TextureAtlas.tupleValues[1]);

                    // An index of -1 marks a region without one; the sort places those last.
                    region.index = Integer.parseInt(TextureAtlas.readValue(reader));

                    this.regions.add(region);
                }
            }
        }
        catch (Exception ex)
        {
            // Every failure in the loop, including the page-image and number-format errors, is
            // rethrown wrapped with the pack file name.
            throw new GdxRuntimeException("Error reading pack file: " + packFile, ex);
        }
        finally
        {
            try
            {
                // Close errors are ignored so they cannot replace the parse result or its
                // exception.
                reader.close();
            }
            catch (IOException closeException)
            {
            }
        }

        // Ascending index with -1 last; TextureAtlas.findRegion returns the first name match in
        // this order.
        this.regions.sort(TextureAtlas.regionOrder);
    }
    
    /**
     * Writes imgBytes to an app-private file of that name, replacing an earlier one. Returns
     * fileName on success, or an empty string after printing the stack trace if opening or writing
     * fails.
     */
    private static String saveToFile(String fileName, byte[] imgBytes)
    {
    	String ret = fileName;
    	try (FileOutputStream fos = TextureAtlas.appContext.openFileOutput(fileName, Context.MODE_PRIVATE)) {
    		  fos.write(imgBytes);
    		} catch (FileNotFoundException e) {
    		  e.printStackTrace();
    		  ret = "";
    		} catch (IOException ioe) {
    			ioe.printStackTrace();
    			ret = "";
    		}

    	return ret;
    }
}
