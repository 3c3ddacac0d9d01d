/*
 * A small shell over the app's files directory: a scrolling list of TerminalLine rows above an
 * input line. Each entered command is echoed as a command line and answered by runCommand with
 * output or error lines. The commands are help, clear, echo, date, ls, pwd and cd; cd stays
 * inside the files directory, which the prompt shows as "~". The lines, the input and the working
 * directory are this screen's own state and start afresh each time the screen opens.
 */
package com.app.proxiodesktop.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.app.proxiodesktop.R
import com.app.proxiodesktop.ui.theme.ProxioBlue
import java.io.File
import java.util.Date

private val terminalText = TextStyle(fontFamily = FontFamily.Monospace, fontSize = 13.sp, color = Color.White)

@Composable
fun TerminalScreen(navController: NavController) {
    val root = LocalContext.current.filesDir.canonicalFile
    val lines = remember { mutableStateListOf(TerminalLine("Proxio Terminal. Type 'help' for commands.")) }
    var input by remember { mutableStateOf("") }
    var cwd by remember { mutableStateOf(root) }
    val listState = rememberLazyListState()
    val prompt = "~" + cwd.path.removePrefix(root.path) + " $"

    fun submit() {
        val command = input.trim()
        input = ""
        if (command.isEmpty()) return
        lines += TerminalLine("$prompt $command", isCommand = true)
        if (command == "clear") lines.clear() else cwd = runCommand(command, root, cwd, lines)
    }

    // Keeps the newest line in view.
    LaunchedEffect(lines.size) {
        if (lines.isNotEmpty()) listState.scrollToItem(lines.size - 1)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF0A0E1A))
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFF131929))
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            IconButton(onClick = { navController.popBackStack() }, content = backIcon)
            Text(
                text = stringResource(R.string.terminal_title),
                style = MaterialTheme.typography.headlineSmall,
                color = Color.White,
                modifier = Modifier.weight(1f)
            )
        }

        LazyColumn(
            state = listState,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            items(lines) { line ->
                Text(
                    text = line.text,
                    style = terminalText,
                    color = when {
                        line.isError -> Color(0xFFEF5350)
                        line.isCommand -> ProxioBlue
                        else -> Color(0xFFB0BEC5)
                    }
                )
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFF131929))
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text(prompt, style = terminalText, color = ProxioBlue)
            BasicTextField(
                value = input,
                onValueChange = { input = it },
                modifier = Modifier.weight(1f),
                textStyle = terminalText,
                singleLine = true,
                cursorBrush = SolidColor(ProxioBlue),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Send),
                keyboardActions = KeyboardActions(onSend = { submit() })
            )
        }
    }
}

/**
 * Runs one command other than clear in cwd, adds its answer to lines and returns the working
 * directory after it; an unknown command, or cd to a missing folder or out of root, adds an error
 * line and keeps cwd. Paths may be relative or absolute; a bare cd returns to root.
 */
private fun runCommand(command: String, root: File, cwd: File, lines: MutableList<TerminalLine>): File {
    val name = command.substringBefore(' ')
    val arg = command.substringAfter(' ', "").trim()
    when (name) {
        "help" -> lines += TerminalLine("Commands: help, clear, echo <text>, date, ls, pwd, cd <folder>")
        "echo" -> lines += TerminalLine(arg)
        "date" -> lines += TerminalLine(Date().toString())
        "pwd" -> lines += TerminalLine(cwd.path)
        // Folders end in "/" so they stand apart from files.
        "ls" -> cwd.listFiles().orEmpty().sortedBy { it.name }.forEach {
            lines += TerminalLine(if (it.isDirectory) it.name + "/" else it.name)
        }
        "cd" -> {
            val target = if (arg.isEmpty()) root else File(arg).let { if (it.isAbsolute) it else File(cwd, arg) }.canonicalFile
            if (target.isDirectory && target.startsWith(root)) return target
            lines += TerminalLine("cd: no such folder: $arg", isError = true)
        }
        else -> lines += TerminalLine("$name: command not found", isError = true)
    }
    return cwd
}
