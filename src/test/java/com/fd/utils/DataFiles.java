package com.fd.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.badlogic.gdx.files.FileHandle;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Points Gdx.files at the shipped assets (on the test class path) or at files written by a test.
 */
class DataFiles {

	/** Internal files read the shipped assets. */
	static void shipped() {
		Gdx.files = new LwjglFiles();
	}

	/** Internal files read the given contents: path, text, path, text, ... */
	static void written(String... pathsAndTexts) throws IOException {
		final File dir = Files.createTempDirectory("data").toFile();
		for (int i = 0; i < pathsAndTexts.length; i += 2) {
			File f = new File(dir, pathsAndTexts[i]);
			f.getParentFile().mkdirs();
			Files.write(f.toPath(), pathsAndTexts[i + 1].getBytes(StandardCharsets.UTF_8));
		}
		Gdx.files = (com.badlogic.gdx.Files) Proxy.newProxyInstance(DataFiles.class.getClassLoader(),
				new Class<?>[] {com.badlogic.gdx.Files.class}, new InvocationHandler() {
					public Object invoke(Object proxy, Method m, Object[] args) {
						return new FileHandle(new File(dir, (String) args[0]));
					}
				});
	}
}
