import ij.IJ;
import ij.gui.YesNoCancelDialog;
import ij.io.OpenDialog;
import ij.plugin.PlugIn;

import java.io.File;

import quicktime.io.IOConstants;

/**
 * Renames files named root_0_<t>_<z>.ext to root_z<z>_t<t>.tif in two passes: first find field
 * widths, then rename.
 */
public class Rename_PE_TIFFs implements PlugIn, IOConstants {

	public int counter=1;
	
	public void renameFiles(String dir) {
		String rootName = "";
		String rootNamePlusT = "";	
		String plusT = "";	
		String fileName = "";
		int t=1;
		int z_minT = 0;
		int z_minZ = 0;
		int z_maxT = 0;
		int z_maxZ = 0;
		int tPos, wPosStart, wPosEnd, dotPos;
		int tDigits, zDigits;
		int z=1;
		int w;
		int	numTZ = 0;
		int maxCount=0;
		int error;
		int fileFound=0;
		
		String[] list=new File(dir).list();
		IJ.log("Files: "+list.length);
		IJ.log("Parsing file data in the directory...");
		for (int j=0; j<list.length; j++) {
			// dir comes from OpenDialog with a trailing separator, so plain concatenation forms
			// the path.
			if (new File(dir+list[j]).isDirectory()) continue; // ignore directories
			if (list[j].lastIndexOf("_0_")>-1) {
				// get position of t, w positions
				tPos = list[j].indexOf("_0_");
				wPosStart = list[j].lastIndexOf("_");
				dotPos = list[j].lastIndexOf(".");
				// Requires the last underscore after "_0_" and a non-empty root name before it.
				if((wPosStart-tPos) > 2 && tPos>0) {
					rootName = list[j].substring(0,tPos);
					if (counter == 1) {
						IJ.log("Root name: " + rootName);
					}
					// if at least one digit for time and z
					z = Integer.parseInt(list[j].substring(tPos+3,wPosStart));
					if (z_maxT < z) {
						z_maxT = z;
					}
					z = Integer.parseInt(list[j].substring(wPosStart+1,dotPos));
					if (z_maxZ < z) {
						z_maxZ = z;
					}
					counter++;
				}
			}
		}
		// Widths come from the largest values seen, so a max time of 12 gives tDigits=2 and every
		// renamed time field gets two characters.
		tDigits = Integer.toString(z_maxT).length();
		zDigits = Integer.toString(z_maxZ).length();
		IJ.log("tDigits = " + tDigits + "  zDigits = " + zDigits);
		// Reset so the second pass counts renamed files from 1, which run reports as counter-1.
		counter=1;
		for (int j=0; j<list.length; j++) {
			File file=new File(dir+list[j]);
			if (file.isDirectory()) continue; // ignore directories
			if (list[j].lastIndexOf("_0_")>-1) {
				// get position of t, w positions
				tPos = list[j].indexOf("_0_");
				wPosStart = list[j].lastIndexOf("_");
				wPosEnd = list[j].lastIndexOf(".");
				if((wPosStart-tPos) > 2 && tPos>0) {
					rootName = list[j].substring(0,tPos);
					if (counter == 1) {
						IJ.log("Root name: " + rootName);
					}
					// if at least one digit for time and z
					plusT = list[j].substring(tPos+3,wPosStart);
					while (plusT.length() < tDigits) plusT = "0" + plusT;
					// Keeps only the last tDigits characters, so leading zeros beyond the widest
					// time value are dropped; e.g. tDigits=2 turns "005" into "05". A shorter time
					// field is first padded with zeros, so "1" becomes "01".
					plusT = plusT.substring(plusT.length()-tDigits, plusT.length());
					fileName = list[j].substring(wPosStart+1,wPosEnd);
					while (fileName.length() < zDigits) fileName = "0" + fileName;
					// Same trim and padding for z: with zDigits=3, "0042" becomes "042", "7" becomes "007".
					fileName = fileName.substring(fileName.length()-zDigits, fileName.length());
					IJ.log("Old name: " + list[j]);		
					fileName = rootName + "_z" + fileName + "_t" + plusT + ".tif";
					IJ.log("New name: " + fileName);		
					IJ.log("Count: " + counter);
					// Only a rename that succeeds is counted.
					if (file.renameTo(new File(dir+fileName)))
						counter++;
				}
			}
		}
	}

	public void run(String arg) {
		YesNoCancelDialog d = new YesNoCancelDialog(IJ.getInstance(), "Warning", "This plugin renames files due to limitations in the PerkinElmer\nnaming conventions. The files must be on an unlocked volume.\nThis cannot be undone. Proceed?");
		if(!d.yesPressed())
			return;
		int type = 0;
		String dir;
		String[] extensions= {".tif", ".TIFF", ".tiff", ".TIF"};
		OpenDialog od = new OpenDialog("Open a TIFF...", "");
        if (od.getDirectory()==null) return;
        dir = od.getDirectory();
        String name = od.getFileName();
		renameFiles(dir);
		// counter starts at 1, so it ends one past the number of renamed files
		IJ.showMessage("Renaming complete! Renamed " + (counter - 1) + " files.");
	}

}
