/*
 * Checks that renameFiles rewrites underscore-separated TIFF names into z and t fields, each
 * zero-padded to the width of its largest value, and leaves other entries unchanged.
 */
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class Rename_PE_TIFFsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void renamesTimeAndZFieldsToTheWidthOfTheirLargestValues() throws Exception {
		File dir = folder.getRoot();
		// The third field becomes t and the fourth becomes z: the largest t is 12, so 001 gives
		// t01; the largest z is 3, so one digit.
		for (String name : new String[] {"exp_0_001_01.tif", "exp_0_012_03.tif", "exp_0_005_02.tif", "notes.txt"})
			new File(dir, name).createNewFile();
		// Expected to keep its name, like notes.txt.
		new File(dir, "scans_0_1_1").mkdir();

		Rename_PE_TIFFs plugin = new Rename_PE_TIFFs();
		// run passes OpenDialog's directory, which ends in the separator.
		plugin.renameFiles(dir.getPath() + File.separator);

		String[] names = dir.list();
		Arrays.sort(names);
		assertEquals(Arrays.asList("exp_z1_t01.tif", "exp_z2_t05.tif", "exp_z3_t12.tif", "notes.txt", "scans_0_1_1"),
				Arrays.asList(names));
		// counter ends one above the three renamed TIFFs.
		assertEquals(3, plugin.counter - 1);
	}

	@Test
	public void padsFieldsShorterThanTheWidthOfTheirLargestValues() throws Exception {
		File dir = folder.getRoot();
		// Both largest values are 10, so 1 pads to t01 and 2 to z02.
		for (String name : new String[] {"cell_0_1_10.tif", "cell_0_10_2.tif"})
			new File(dir, name).createNewFile();

		Rename_PE_TIFFs plugin = new Rename_PE_TIFFs();
		plugin.renameFiles(dir.getPath() + File.separator);

		String[] names = dir.list();
		Arrays.sort(names);
		assertEquals(Arrays.asList("cell_z02_t10.tif", "cell_z10_t01.tif"), Arrays.asList(names));
	}
}
