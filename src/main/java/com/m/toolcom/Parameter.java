package com.m.toolcom;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * パラメータ設定読み込みクラス。
 *
 */
public class Parameter {

	private Properties proper;
	private FileInputStream fileIn;

	public Parameter() {
		proper = new Properties();
	}

	/**
	 * propertyファイル読込
	 * @param fileName
	 */
	public void loadProperty(String fileName) {
		// Load failures are only printed. The object stays usable with no keys, so getValue
		// returns null.
		try {
			close();
			fileIn = new FileInputStream(fileName);
			proper.load(fileIn);

		} catch (Exception e) {
			e.printStackTrace();

		} 
	}

	/**
	 *
	 * キーに対する値を取得する
	 * @param key
	 * @return
	 */
	public String getValue(String key) {
		return proper.getProperty(key);
	}

	/**
	 * ファイルを閉じる
	 * @throws IOException
	 */
	public void close() throws IOException {
		// The stream is kept open until this call or the next load. If no load opened a file,
		// fileIn is null and there is nothing to close.
		if (fileIn != null) fileIn.close();
	}

}
