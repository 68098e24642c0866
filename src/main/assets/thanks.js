// javacalljs: the detail screen calls it after a donation to show the page's line of thanks.
function javacalljs() {
	document.getElementById("thanks").style.display = "block";
}
