package net.sytador.common.shopping.activities

import androidx.appcompat.app.AppCompatActivity

/** TEMP (central): stands for the first-commit SearchActivity.java until search brings it into the build. */
class SearchActivity : AppCompatActivity()
