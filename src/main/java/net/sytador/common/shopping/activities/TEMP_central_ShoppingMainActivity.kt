package net.sytador.common.shopping.activities

import androidx.appcompat.app.AppCompatActivity

/** TEMP (central): until home's ShoppingMainActivity lands. */
class ShoppingMainActivity : AppCompatActivity()
