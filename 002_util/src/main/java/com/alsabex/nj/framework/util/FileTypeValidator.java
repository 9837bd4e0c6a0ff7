/*
 * Decides whether a file on disk is acceptable by matching the hex form of its first bytes against
 * signature strings kept in a static table. isValidFileExtension reads 28 bytes through
 * getFileHeader, which turns them into hex with byteToHexString. It narrows the table to the
 * caller's extensions and accepts the file when its hex header starts with any remaining
 * signature. The one empty signature, under TXT, triggers a full scan by isTxtFile instead. The
 * FILETYPE constants hold the table keys, so callers can name types without retyping them.
 */
package com.alsabex.nj.framework.util;

import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class FileTypeValidator {
	
	/**
	 * Key is a type name, value is an uppercase hex signature; filled once by the static block and
	 * only read afterwards.
	 */
	private static Map<String,String> _ACCEPTED_FILE_TYPES = new HashMap<String,String>();
	
	/**
	 * XLSX and DOCX share one key, so naming either selects the same entry.
	 */
	public final class FILETYPE{
		public static final String JPEG = "JPEGJPG"; 
		public static final String PNG = "PNG"; 
		public static final String GIF = "GIF"; 
		public static final String TIFF = "TIFFTIF"; 
		public static final String BMP = "BMP"; 
		public static final String CADDWG = "CADDWG"; 
		public static final String PSD = "PSD"; 
		public static final String RTF = "RTF"; 
		public static final String XML = "XML"; 
		public static final String HTML = "HTML"; 
		public static final String EML = "EML"; 
		public static final String DBX = "DBX"; 
		public static final String PST = "PST"; 
		public static final String XLSX = "XLSXDOCX"; 
		public static final String DOCX = "XLSXDOCX";  
		public static final String MDB = "MDB"; 
		public static final String WPD = "WPD"; 
		public static final String EPS = "EPS"; 
		public static final String TXT = "TXT"; 
		public static final String MID = "MID"; 
		public static final String ASF = "ASF"; 
		public static final String MOV = "MOV"; 
		public static final String MPG = "MPG"; 
		public static final String RM = "RM"; 
		public static final String RAM = "RAM"; 
		public static final String AVI = "AVI"; 
		public static final String WAV = "WAV"; 
		public static final String RAR = "RAR"; 
		public static final String ZIP = "ZIP"; 
		public static final String PWL = "PWL"; 
		public static final String QDF = "QDF"; 
		public static final String PDF = "PDF";  
	}
	
	static{
		FileTypeValidator._ACCEPTED_FILE_TYPES.put("JPEGJPG", "FFD8FF"); //JPEG (jpg)
        FileTypeValidator._ACCEPTED_FILE_TYPES.put("PNG", "89504E47"); // PNG (png)
        FileTypeValidator._ACCEPTED_FILE_TYPES.put("GIF", "47494638"); // GIF (gif)
        FileTypeValidator._ACCEPTED_FILE_TYPES.put("TIFFTIF", "49492A00"); // TIFF (tif)
        FileTypeValidator._ACCEPTED_FILE_TYPES.put("BMP", "424D"); // Windows Bitmap (bmp)
        FileTypeValidator._ACCEPTED_FILE_TYPES.put("CADDWG", "41433130"); // CAD (dwg)
        FileTypeValidator._ACCEPTED_FILE_TYPES.put("PSD", "38425053"); // Photoshop(psd)
        FileTypeValidator._ACCEPTED_FILE_TYPES.put("RTF", "7B5C727466"); // Rich Text Fo(rtf)
        FileTypeValidator._ACCEPTED_FILE_TYPES.put("XML", "3C3F786D6C"); // XML(xml)
        FileTypeValidator._ACCEPTED_FILE_TYPES.put("HTML", "3C"); // HTML(html), begins with a tag or <!DOCTYPE
        FileTypeValidator._ACCEPTED_FILE_TYPES.put("EML", "44656C69766572792D646174653A"); // Email [thorough o(eml)
        FileTypeValidator._ACCEPTED_FILE_TYPES.put("DBX", "CFAD12FEC5FD746F"); // Outlook Expre(dbx)
        FileTypeValidator._ACCEPTED_FILE_TYPES.put("PST", "2142444E"); // Outlook (pst)
        // No FILETYPE constant points to this key; "xls" or "doc" reach it through the
        // prefix/suffix match in isValidFileExtension.
        FileTypeValidator._ACCEPTED_FILE_TYPES.put("XLSDOC", "D0CF11E0"); // MS Word/Excel (xls) 97-2003
        // ZIP below has the same signature, so any zip archive passes wherever this entry is
        // accepted, and the other way round.
        FileTypeValidator._ACCEPTED_FILE_TYPES.put("XLSXDOCX", "504B0304"); // MS Word/Excel (xlsx/docx) 2007+, a zip archive
        FileTypeValidator._ACCEPTED_FILE_TYPES.put("MDB", "5374616E64617264204A"); // MS Access (mdb)
        FileTypeValidator._ACCEPTED_FILE_TYPES.put("WPD", "FF575043"); // WordPerfect (wpd)
        FileTypeValidator._ACCEPTED_FILE_TYPES.put("EPS", "252150532D41646F6265"); // Postscript (eps.ps)
        FileTypeValidator._ACCEPTED_FILE_TYPES.put("PDF", "255044462D312E"); // Adobe Acrobat(pdf)
        FileTypeValidator._ACCEPTED_FILE_TYPES.put("QDF", "AC9EBD8F"); // Quicken (qdf)
        FileTypeValidator._ACCEPTED_FILE_TYPES.put("PWL", "E3828596"); // Windows Password(pwl)
        FileTypeValidator._ACCEPTED_FILE_TYPES.put("ZIP", "504B0304"); // ZIP Archive (zip)
        FileTypeValidator._ACCEPTED_FILE_TYPES.put("RAR", "52617221"); // RAR Archive (rar)
        FileTypeValidator._ACCEPTED_FILE_TYPES.put("WAV", "57415645"); // Wave (wav)
        FileTypeValidator._ACCEPTED_FILE_TYPES.put("AVI", "41564920"); // AVI (avi)
        FileTypeValidator._ACCEPTED_FILE_TYPES.put("RAM", "2E7261FD"); // Real Audio (ram)
        FileTypeValidator._ACCEPTED_FILE_TYPES.put("RM", "2E524D46"); // Real Media (rm)
        FileTypeValidator._ACCEPTED_FILE_TYPES.put("MPG", "000001BA");
        FileTypeValidator._ACCEPTED_FILE_TYPES.put("MOV", "6D6F6F76"); // Quicktime (mov)
        FileTypeValidator._ACCEPTED_FILE_TYPES.put("ASF", "3026B2758E66CF11"); // Windows Media (asf)
        FileTypeValidator._ACCEPTED_FILE_TYPES.put("MID", "4D546864"); // MIDI (mid)
        // An empty signature marks a type with no header to test; isValidFileExtension skips the
        // prefix test for it and calls isTxtFile instead.
        FileTypeValidator._ACCEPTED_FILE_TYPES.put("TXT", ""); // TXT没有魔数暂时特殊处理
	}
	
	
	/**
	 * 判断文件扩展名是否符合规定（发现文件头魔数不在配置范围内即是不安全文件）
	 * @param fileFullPath
	 * @param strAcceptedExtensions
	 * @throws Exception 
	 */
	public static boolean isValidFileExtension(String fileFullPath,String[] strAcceptedExtensions) throws Exception {
		boolean isValidFileExtension = false;
		// Throws if the file can't be opened or read, so a missing file ends in an exception, not
		// in false.
		String header = getFileHeader(fileFullPath);
		if(!StringUtil.isAllNullOrEmpty(header)){
			Map<String,String> _map = new HashMap<String,String>();
			if(strAcceptedExtensions!=null&&strAcceptedExtensions.length>0){
				for(String ext:strAcceptedExtensions){
					// Extensions are matched case-insensitively; a key may join two names, so "jpg"
					// and "jpeg" both find "JPEGJPG". Unknown ones are silently ignored.
					String name = ext.toUpperCase();
					// Matching is loose: "XLS" starts both "XLSDOC" and "XLSXDOCX", so it admits
					// both entries, and an empty extension matches every key.
					for(String n:_ACCEPTED_FILE_TYPES.keySet()){
						if(n.startsWith(name)||n.endsWith(name))
							_map.put(n, _ACCEPTED_FILE_TYPES.get(n));
					}
				}
			}
			// With no extensions, or none that match a key, the whole table is used, so any known
			// signature passes.
			if(_map==null||_map.size()==0)
				_map = _ACCEPTED_FILE_TYPES;
			if(_map!=null&&_map.size()>0){
				Set<String> _mNames = _map.keySet();
				for(String n:_mNames){
			    	// The hex header is lowercase, hence toUpperCase before comparing with the
			    	// uppercase table. With 28 bytes there are 56 hex digits, more than the
			    	// longest signature's 28, so every signature can fit. The first match ends the
			    	// loop, so the HashMap's iteration order doesn't change the result.
			    	if(header.toUpperCase().startsWith(_map.get(n))&&!"".equals(_map.get(n))){
			    		isValidFileExtension = true;
			    		break;
			    	}else if("".equals(_map.get(n))&&isTxtFile(fileFullPath)){// TXT没有魔数暂时特殊处理
			    		isValidFileExtension = true;
			    		break;
			    	}
			    }
			}
		}
		return isValidFileExtension;
	}

	  /**
	   * Reads the whole file as characters through FileReader with the platform default charset
	   * and treats it as text unless a NUL character (code 0) appears. An empty file has no
	   * characters and counts as text.
	   */
	  private static boolean isTxtFile(String fullPath) throws Exception {
		  FileReader fr= new FileReader(fullPath); 
	      int code = 0;
	      boolean blnRtn = true;
	      try {
		      while ((code = fr.read()) != -1) {
		      	if(code==0){
		      		blnRtn=false;
		      		break;
		      	}
		      }
	      }catch(Exception ex){
	    	  // Rethrown unchanged, so the finally block still closes the reader before the
	    	  // exception leaves.
	    	  throw ex;
	      }finally{
	    	  fr.close();
	      }
	      return blnRtn;
	  }
	
	private static String getFileHeader(String fileFullPath) throws Exception {
		 // 28 bytes cover every signature in the table; a shorter file leaves the unread tail as
		 // zero bytes.
		 byte[] b = new byte[28];
		 InputStream inputStream = null;
	      try {
	    	  inputStream = new FileInputStream(fileFullPath);
	    	  // The count returned by read is not checked; whatever was read lands at the start of
	    	  // b.
	    	  inputStream.read(b, 0, b.length);
	      } catch(IOException e){
	    	  e.printStackTrace();
	    	  throw e;
	      }finally {
	         if (inputStream != null) {
	            try {
	            	inputStream.close();
	            } catch (IOException e) {
	               e.printStackTrace();
	               throw e;
	            }
	         }
	      }    
	      // b always has 28 bytes, so byteToHexString's null branch is never reached from here.
	      return byteToHexString(b);
	}
	
	  private static String byteToHexString(byte[] bs) throws Exception {
	       StringBuilder strBuilder = new StringBuilder();
	       if(bs!=null&&bs.length>0){
	    	   for (int i = 0; i < bs.length; i++) {
	    		   // Masking turns a signed byte into 0..255: byte -1 gives 255 and then "ff".
	    		   int v = bs[i] & 0xFF;
	    		   String hv = Integer.toHexString(v);
	    		   // A single-digit value gets a leading zero, so 10 becomes "0a" and each byte
	    		   // always yields two characters.
	    		   if (hv.length() < 2) {
	    			   strBuilder.append(0);
	    		   }
	    		   strBuilder.append(hv);
	    	   }
	    	   return strBuilder.toString();
	       }else{
	    	   return null;
	       }
	   }
	
}
